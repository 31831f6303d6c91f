/*
 * Shrinks the text until it fits the view's box, using a binary search over pixel sizes.
 * setTextSize records the cap, and any change of text, box or cap reruns fitText. fitText reads
 * the box inside the padding, refreshes the paint copy and the spacing fields, and asks sizeTester
 * whether each candidate size fits. The chosen size is applied through the superclass, so the cap
 * stays as it was. fitText does nothing until the constructor has made the tester and the view has
 * been laid out.
 */
package run.photo.editor.birthday.StickUtils;

import android.content.Context;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.util.TypedValue;

/**
 * A text view that shrinks its text to fit its box. The size set through setTextSize is the
 * largest it may take; each change of text or box searches the largest size that fits.
 */
public class AutoResizeTextView extends AppCompatTextView {

    /**
     * Tells whether text at a size fits the available box: -1 if it fits, 1 if it is too large.
     */
    interface TextSizeCallback {
        int checkFit(int size, RectF available);
    }

    /**
     * The search never goes below this. A cap under 12 px, or text that fits at no size, still
     * ends at 12 px.
     */
    private static final int MIN_TEXT_SIZE = 12;

    // A copy of the view's paint; the size search changes its size, not the view's.
    TextPaint paint;
    RectF textRect;
    int widthLimit;
    float spacingMult;
    float spacingAdd;
    private float maxTextSize;
    private TextSizeCallback sizeTester;

    public AutoResizeTextView(Context context) {
        super(context);
        paint = new TextPaint(getPaint());
        textRect = new RectF();
        // The size from the theme or XML is the first cap.
        maxTextSize = getTextSize();
        // Set last: the super constructor already sets text, and fitText waits for this.
        sizeTester = new TextFitChecker(this);
    }

    /**
     * Keeps the size as the largest allowed, then fits the text.
     */
    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        // getTextSize reports pixels, so the cap is kept in pixels whatever unit the caller
        // passed.
        maxTextSize = getTextSize();
        fitText();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        fitText();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw || h != oldh) {
            fitText();
        }
    }

    /**
     * Binary search between MIN_TEXT_SIZE and the largest size, in pixels. Does nothing before
     * the view has a size.
     */
    private void fitText() {
        if (sizeTester == null) {
            return;
        }
        int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int height = getHeight() - getCompoundPaddingTop() - getCompoundPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        // These fields are set just before the search, so checkFit calls made during it see the
        // current width and line spacing.
        widthLimit = width;
        // Refreshes the copy from the view's paint, so the typeface and other paint changes since
        // the last fit are picked up.
        paint.set(getPaint());
        spacingMult = getLineSpacingMultiplier();
        spacingAdd = getLineSpacingExtra();
        RectF available = new RectF(0, 0, width, height);
        int low = MIN_TEXT_SIZE;
        int high = (int) maxTextSize;
        while (low < high) {
            // Rounding up makes mid equal high when the two are adjacent (low 20, high 21 gives
            // 21). Rounding down would give 20, and low = mid would loop forever. Trace for
            // 12..40: mid 26 fits so low is 26, then mid 33 fails so high is 32, and so on until
            // they meet.
            int mid = (low + high + 1) / 2;
            if (sizeTester.checkFit(mid, available) < 0) {
                low = mid;
            } else {
                high = mid - 1;
            }
        }
        // Calls the superclass so maxTextSize keeps the cap; the override would replace it with
        // the fitted size and start another fit.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, low);
    }
}

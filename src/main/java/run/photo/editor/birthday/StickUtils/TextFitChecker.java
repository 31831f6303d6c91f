/*
 * Measures the text of an AutoResizeTextView at a candidate size and returns -1 when it fits the
 * available rectangle and 1 when it does not. As a side effect it sets the size on the view's
 * paint and writes the measured bounds into the view's shared textRect. In multi-line mode, text
 * that wraps into more lines than getMaxLines() allows is reported as not fitting before its size
 * is compared.
 */
package run.photo.editor.birthday.StickUtils;

import android.annotation.TargetApi;
import android.graphics.RectF;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;

class TextFitChecker implements AutoResizeTextView.TextSizeCallback {
    final AutoResizeTextView textView;

    TextFitChecker(AutoResizeTextView autoResizeTextView) {
        this.textView = autoResizeTextView;
    }

    @Override
    @TargetApi(value= Build.VERSION_CODES.JELLY_BEAN)
    public int checkFit(int size, RectF available) {
        // The paint keeps the last size tried after this returns.
        this.textView.paint.setTextSize(size);
        String text = this.textView.getText().toString();
        boolean singleLine = this.textView.getMaxLines() == 1;
        if (singleLine) {
            // A single line is as tall as the font spacing and as wide as the measured string.
            this.textView.textRect.bottom = this.textView.paint.getFontSpacing();
            this.textView.textRect.right = this.textView.paint.measureText(text);
        } else {
            // Wraps the text at widthLimit using the view's line spacing values, with font padding
            // included.
            StaticLayout staticLayout = new StaticLayout(text, this.textView.paint, this.textView.widthLimit, Layout.Alignment.ALIGN_NORMAL, this.textView.spacingMult, this.textView.spacingAdd, true);
            // A getMaxLines() of -1 skips this line-count limit.
            if (this.textView.getMaxLines() != -1 && staticLayout.getLineCount() > this.textView.getMaxLines()) {
                return 1;
            }
            this.textView.textRect.bottom = staticLayout.getHeight();
            int lineWidth = -1;
            for (int line = 0; line < staticLayout.getLineCount(); line++) {
                if (lineWidth < ((int) staticLayout.getLineWidth(line))) {
                    lineWidth = (int) staticLayout.getLineWidth(line);
                }
            }
            // The width is that of the widest wrapped line.
            this.textView.textRect.right = lineWidth;
        }
        // Moving the rect to the origin lets contains compare sizes alone. For available
        // (0,0,500,200), a 480 x 220 text block does not fit, so the result is 1.
        this.textView.textRect.offsetTo(0.0f, 0.0f);
        if (available.contains(this.textView.textRect)) {
            return -1;
        }
        return 1;
    }
}

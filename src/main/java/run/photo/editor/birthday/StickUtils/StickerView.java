/*
 * Base frame for a movable sticker: a main view supplied by the subclass, a border image over it,
 * and scale, delete and opacity icons in three corners. initViews creates and stacks these, gives
 * the frame an initial 100 dp square, and attaches one shared touch listener to both the frame and
 * the scale icon. The gesture fields start at -1 and are package-private, so classes in this
 * package such as the listeners given this instance can read and write them. Subclasses supply
 * getMainView and setTextOpacity. The border and icons are shown and hidden together.
 */
package run.photo.editor.birthday.StickUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import run.photo.editor.birthday.R;

public abstract class StickerView extends FrameLayout {


    private ImageView borderView;
    private ImageView deleteIcon;
    private ImageView scaleIcon;
    private ImageView opacityIcon;
    public static final String TAG_VIEW = "com.stickerView";
    /**
     * Icon and frame sizes are in dp and are turned into pixels with dpToPx.
     */
    private static final int ICON_SIZE_DP = 30;
    private static final int HANDLE_SIZE_DP = 100;

    double centerX;
    double centerY;
    float initialScale = -1.0f;
    float startRotation = -1.0f;
    float startScale = -1.0f;
    float endScale = -1.0f;
    double startAngle = -1.0d;
    double endAngle = -1.0d;
    float lastScale = -1.0f;
    float lastRotation = -1.0f;
    float lastX = -1.0f;
    float lastY = -1.0f;
    float dragStartX = -1.0f;
    float dragStartY = -1.0f;
    Context context;

    public StickerView(Context context) {
        super(context);
        initViews(context);
        // this.context is set only here, after initViews has run. initViews uses getContext()
        // instead, and the AttributeSet constructors never set this field.
        this.context = context;
        
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public void setControlItemsHidden() {

        this.borderView.setVisibility(View.INVISIBLE);
        this.scaleIcon.setVisibility(View.INVISIBLE);
        this.deleteIcon.setVisibility(View.INVISIBLE);
        this.opacityIcon.setVisibility(View.INVISIBLE);
    }

    public void setControlItemsVisible() {


        this.borderView.setVisibility(View.VISIBLE);
        this.scaleIcon.setVisibility(View.VISIBLE);
        this.deleteIcon.setVisibility(View.VISIBLE);
        this.opacityIcon.setVisibility(View.VISIBLE);

    }

    protected void onMoveEnd() {
    }


    protected void setFlipped(boolean flipped) {
    }

    /**
     * Scales by densityDpi / DENSITY_DEFAULT (160) and truncates. 30 dp at 480 dpi gives 90 px.
     */
    static int dpToPx(float dp, Context context) {
        return (int) (dp * (((float) context.getResources().getDisplayMetrics().densityDpi) / DisplayMetrics.DENSITY_DEFAULT));
    }

    private void initViews(Context context) {
        // Any exception while building is printed and swallowed, which can leave the remaining
        // view fields unassigned.
        try {
        this.borderView = new ImageView(context);

        this.borderView.setImageResource(R.drawable.bordertext);
        this.scaleIcon = new ImageView(context);
        this.deleteIcon = new ImageView(context);
        this.opacityIcon = new ImageView(context);

        scaleIcon.setImageResource(R.drawable.ic_resize_shape);
        deleteIcon.setImageResource(R.drawable.ic_delete_shape);
        opacityIcon.setImageResource(R.drawable.ic_opacity_shape);
        setTag("DraggableViewGroup");
        borderView.setTag("iv_border");
        scaleIcon.setTag("iv_scale");
        deleteIcon.setTag("iv_delete");
        opacityIcon.setTag("iv_opacity");

        // The inset is half an icon. For 30 dp at 480 dpi, the icon is 90 px and the inset is 45
        // px, so each corner icon is centered on a corner of the inset border.
        int iconInset = dpToPx(ICON_SIZE_DP, getContext()) / 2;

            int handleSize = dpToPx(HANDLE_SIZE_DP, getContext());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(handleSize, handleSize);
        layoutParams.gravity = Gravity.CENTER;
        FrameLayout.LayoutParams mainParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        mainParams.setMargins(iconInset, iconInset, iconInset, iconInset);
        FrameLayout.LayoutParams borderParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        borderParams.setMargins(iconInset, iconInset, iconInset, iconInset);

        FrameLayout.LayoutParams scaleParams = new FrameLayout.LayoutParams(dpToPx(ICON_SIZE_DP, getContext()), dpToPx(ICON_SIZE_DP, getContext()));
        scaleParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        FrameLayout.LayoutParams deleteParams = new FrameLayout.LayoutParams(dpToPx(ICON_SIZE_DP, getContext()), dpToPx(ICON_SIZE_DP, getContext()));
        deleteParams.gravity = Gravity.TOP | Gravity.RIGHT;
        FrameLayout.LayoutParams opacityParams = new FrameLayout.LayoutParams(dpToPx(ICON_SIZE_DP, getContext()), dpToPx(ICON_SIZE_DP, getContext()));
        opacityParams.gravity = Gravity.BOTTOM | Gravity.LEFT;

        // The frame starts as a centered 100 dp square, for example 300 px at 480 dpi.
        setLayoutParams(layoutParams);
        // The order of addView sets the drawing order: the main view at the bottom, then the
        // border, then the icons on top.
        addView(getMainView(), mainParams);
        addView(borderView, borderParams);
        addView(scaleIcon, scaleParams);
        addView(deleteIcon, deleteParams);
        addView(opacityIcon, opacityParams);
        // The touchListener field initializer runs before any constructor body, so the field is
        // set when initViews runs.
        setOnTouchListener(this.touchListener);
        scaleIcon.setOnTouchListener(this.touchListener);
        deleteIcon.setOnClickListener(new StickerDeleteClickListener(this));
            opacityIcon.setOnClickListener(new StickerOpacityClickListener(this));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public StickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    public boolean isFlipped() {
        // Only an exact rotationY of -180 counts as flipped.
        if (getMainView().getRotationY() == -180.0f) {
            return true;
        }
        return false;
    }

    protected abstract View getMainView();

    private View.OnTouchListener touchListener = new StickerTouchListener(this);

    final double distance(double x1, double y1, double x2, double y2) {
        // Euclidean distance: from (0,0) to (3,4) it gives 5.
        return Math.sqrt(Math.pow(y2 - y1, 2.0d) + Math.pow(x2 - x1, 2.0d));
    }

    private float[] toParentPoint(float x, float y) {
        // Subtracts the parent's x and y position from the given point.
        return new float[]{x - ((View) getParent()).getX(), y - ((View) getParent()).getY()};
    }

    abstract void setTextOpacity();
}

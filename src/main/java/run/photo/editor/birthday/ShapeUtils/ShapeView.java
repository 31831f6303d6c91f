package run.photo.editor.birthday.ShapeUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import run.photo.editor.birthday.R;

/**
 * Clipart view class
 * Create a dragable clipart from a bitmap
 */
@SuppressWarnings("deprecation")
public class ShapeView extends RelativeLayout {
    /**
     * The start, offset and pivot fields below are shared scratch state. The drag, scale and
     * rotate listeners write them on ACTION_DOWN and read them on ACTION_MOVE.
     */
    Context context;

    RelativeLayout parentLayout;
    RelativeLayout.LayoutParams layoutParams;
    RelativeLayout shapeLayout;
    RelativeLayout containerLayout;

    LinearLayout navigationMenu;
    LinearLayout shapeMenu;
    LinearLayout frameMenu;
    LinearLayout opacityLayout;
    LinearLayout effectMenu;



    SeekBar opacitySeekBar;
    ImageButton rotateButton, scaleButton, deleteButton, opacityButton;
    ImageView controlImage, clipartView;

    int startTopMargin, startLeftMargin;
    int startWidth, startHeight;
    /**
     * The meaning depends on the listener. Drag stores the finger position minus the margins.
     * Scale stores the raw down point. Rotate stores the vector from the pivot to the finger, with
     * y flipped.
     */
    int touchOffsetX, touchOffsetY;
    int pivotX, pivotY;
    float startRotation;
    Bitmap clipartBitmap, placeholderBitmap;

    public LayoutInflater inflater;
    int imageIdCounter;

    /**
     * Holds the latest seek bar progress, written by OpacitySeekListener.
     */
    int opacity = 0; //To hold opacity value of the image

    int shapeProgressValue;


    /**
     * boolean variable which keeps the state of edit i.e.
     * If true: clipart cannot be edited (move, rotate, scale or another)
     * If false: clipart can be edited
     */
    boolean frozen = false;

    /**
     * The panels are views shared with the hosting screen. The opacity and delete listeners switch
     * their visibility.
     */
    public ShapeView(Context context, Bitmap clipartBitmap, SeekBar seekBar, LinearLayout opacityLayout, LinearLayout navigationMenu, LinearLayout shapeMenu, LinearLayout frameMenu, LinearLayout effectMenu)
    {
        super(context);

        this.context = context;
        this.shapeLayout = this;
        this.clipartBitmap = clipartBitmap;

        this.opacitySeekBar = seekBar;

        this.opacityLayout = opacityLayout;
        this.navigationMenu = navigationMenu;
        this.shapeMenu = shapeMenu;
        this.frameMenu = frameMenu;
        this.effectMenu = effectMenu;

        touchOffsetX = 0;
        touchOffsetY = 0;
        pivotX = 0;
        pivotY = 0;

        // Inflate the shape.xml to have a draggable clipart
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the inflated children become children of this view and the
        // findViewById calls below can find them.
        inflater.inflate(R.layout.shape, this, true);
        deleteButton = findViewById(R.id.del);
        rotateButton = findViewById(R.id.rotate);
        scaleButton = findViewById(R.id.sacle);
        opacityButton = findViewById(R.id.opacity);
        controlImage = findViewById(R.id.image);

        // Every shape starts at 500x500 px. The drag listener moves this same params object, and
        // the scale and rotate listeners re-read it from the layout.
        layoutParams = new RelativeLayout.LayoutParams(500,500);
        shapeLayout.setLayoutParams(layoutParams);

        // Attach the bitmap as the background of the clipart image view
        clipartView = findViewById(R.id.clipart);
        // The bitmap is set as the background, not the source. setColor and the opacity seek bar
        // both act on getBackground().
        clipartView.setBackground(new BitmapDrawable(getResources(), this.clipartBitmap));

        // Add the touch listener to drag the clipart
        setOnTouchListener(new ShapeDragListener(this));

        // Add the onTouchListener scale clipart when the scaleButton
        scaleButton.setOnTouchListener(new ShapeScaleListener(this));

        // Add the onTouchListener to rotate clipart when the rotateButton
        rotateButton.setOnTouchListener(new ShapeRotateListener(this));

        // Add listener to handle clipart delete
        deleteButton.setOnClickListener(new ShapeDeleteListener(this));

        //Opacity listener
        opacityButton.setOnClickListener(new OpacityClickListener(this));

    }


    /**
     * Set the clipart opacity
     *
     */

    public void setOpacity(int opacity){
        if(!frozen) {
            Log.e("freeze",frozen + "");
            // Drawable alpha runs from 0 (transparent) to 255 (opaque).
            clipartView.getBackground().setAlpha(opacity);
        }
    }



    /**
     * Get the clipart opacity
     *
     * @return float
     */

    public float getOpacity(){

        // This is the view alpha, a float from 0 to 1. It is separate from the 0 to 255 drawable
        // alpha.
        return clipartView.getAlpha();
    }

    //To change the color of the image
    public void setColor(int color){
        if(!frozen) {
            float ar = Color.red(color);
            float ag = Color.green(color);
            float ab = Color.blue(color);
            // Each output RGB channel is the average of the source RGB plus the picked channel as
            // an offset, and alpha is kept. A pixel (60,60,60) with color (0,100,0) gives about
            // (59,159,59).
            float[] colorTransform = {0.33f, 0.33f, 0.33f, 0, ar, 0.33f, 0.33f, 0.33f, 0, ag, 0.33f, 0.33f, 0.33f, 0, ab, 0, 0, 0, 1f, 0};
            ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(colorTransform);

            clipartView.getBackground().setColorFilter(colorFilter);

            //Store the color in the tag of the image so that it can be retrieved later
            clipartView.setTag(color);
            // Fires any long-click listener so the host learns the shape changed.
            shapeLayout.performLongClick();
        }
    }

    //Hide Controls
    public void hideControls()
    {
        deleteButton.setVisibility(INVISIBLE);
        rotateButton.setVisibility(INVISIBLE);
        scaleButton.setVisibility(INVISIBLE);
        controlImage.setVisibility(INVISIBLE);
        opacityButton.setVisibility(INVISIBLE);
    }

    //Show Controls
    public void showControls()
    {
        deleteButton.setVisibility(VISIBLE);
        rotateButton.setVisibility(VISIBLE);
        scaleButton.setVisibility(VISIBLE);
        controlImage.setVisibility(VISIBLE);
        opacityButton.setVisibility(VISIBLE);
    }

    //Function to set the state of the clipart dragable or non-dragable
    public void setFreeze(boolean frozen) {
        // While frozen, setOpacity, setColor and every listener skip editing. Touches still show
        // the controls.
        this.frozen = frozen;
    }

    /**
     * Must be called after the view is added to a RelativeLayout parent. Margins are random in [0,
     * parent size - 400). If the parent is smaller than 400 px or not yet laid out, the margins
     * are negative.
     */
    public void setLocation() {
        parentLayout = (RelativeLayout) getParent();
        RelativeLayout.LayoutParams parms = (RelativeLayout.LayoutParams) shapeLayout.getLayoutParams();

        double ry = Math.random();
        int cory = (int) (ry * (parentLayout.getHeight() - 400));
        parms.topMargin = cory;

        double rx = Math.random();
        int corx = (int) (rx * (parentLayout.getWidth() - 400));
        parms.leftMargin = corx;

        shapeLayout.setLayoutParams(parms);
    }

    //Get the imageview inside the clipart layout
    public ImageView getImageView()
    {
        return clipartView;
    }

    //Set the image id of the imageView inside the clipart that the clipart is composed of
    public void setImageId(){
        // The id is the layout id plus a counter that grows with each call, so repeated calls give
        // different ids.
        clipartView.setId(shapeLayout.getId() + imageIdCounter);
        imageIdCounter++;
    }

    public int getShapeProgressValue(){
        return shapeProgressValue;
    }

    /**
     * Keeps the last opacity progress so the seek bar can be restored for this shape.
     */
    public void setShapeProgressValue(int progress){
        this.shapeProgressValue = progress;
    }

    /**
     * Interface to listen shape event.
     */
    public interface ShapeListener {
        void onAction();
    }

}

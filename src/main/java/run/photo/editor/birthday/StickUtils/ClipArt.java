/*
 * A draggable clip-art overlay: it inflates R.layout.clipart into itself, shows the given drawable
 * as the background of its clipart image view, and attaches touch and click handlers to itself and
 * to its delete, rotate, scale and opacity buttons. Each handler receives this instance and reads
 * or writes its package-private fields, such as layoutParams, dragOffsetX/Y, frozen and
 * parentLayout, so those fields are shared state. The frozen flag blocks color and opacity changes
 * here and dragging in the touch listener. Only the eight-argument constructor builds the views.
 * The one-argument constructor leaves every view field null, so the show, hide and set methods
 * need an instance made the other way.
 */
package run.photo.editor.birthday.StickUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import run.photo.editor.birthday.R;

public class ClipArt extends RelativeLayout {


    int rotation;
    boolean frozen = false;
    int startX;
    int startY;
    RelativeLayout container;
    LinearLayout navigationMenu;
    LinearLayout opacityLayout;
    LinearLayout shapeMenu;
    LinearLayout frameMenu;
    LinearLayout effectMenu;
    float zoom = 1.0F;
    Bitmap bitmap;
    int offsetX;
    int offsetY;
    Drawable drawable;
    int imageIdCounter;
    int dragOffsetX;
    int dragOffsetY;
    Context context;
    public LayoutInflater inflater;
    int pivotX;
    int pivotY;
    int maxWidth;
   int borderWidth;
    int cornerRadius;
    int alpha = 0;
    RelativeLayout clipArtHolder;

    ImageButton deleteButton;
    ImageButton rotateButton;
    ImageButton scaleButton;
    ImageView clipArtImage;
    ImageView clipArtThumb;
    RelativeLayout.LayoutParams layoutParams;
    RelativeLayout parentLayout;
    SeekBar opacitySeekBar;
    float scaleX;
    ImageButton opacityButton;

    public ClipArt(Context context) {
        super(context);

    }



    public void hideControls() {
        deleteButton.setVisibility(View.INVISIBLE);

        rotateButton.setVisibility(View.INVISIBLE);
        scaleButton.setVisibility(View.INVISIBLE);
        clipArtThumb.setVisibility(View.INVISIBLE);
        opacityButton.setVisibility(View.INVISIBLE);
    }

    public void clearBitmap() {
       bitmap = null;
        // Fires this view's long-click listener, the same signal setColor sends after a tint is
        // applied.
        container.performLongClick();

    }

    public ClipArt(Context context, Drawable drawable,SeekBar opacitySeekBar, LinearLayout navigationMenu, LinearLayout opacityLayout, LinearLayout shapeMenu, LinearLayout frameMenu, LinearLayout effectMenu) {
        super(context);
        this.context = context;
        this.container = this;
        this.drawable =drawable;
        this.opacitySeekBar = opacitySeekBar;
        this.navigationMenu = navigationMenu;
        this.opacityLayout = opacityLayout;
        this.shapeMenu = shapeMenu;
        this.frameMenu = frameMenu;
        this.effectMenu = effectMenu;
        this.dragOffsetX = 0;
        this.dragOffsetY = 0;
        this.pivotX = 0;
        this.pivotY = 0;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.clipart, this, true);
        deleteButton = findViewById(R.id.del);
        rotateButton = findViewById(R.id.rotate);
        scaleButton = findViewById(R.id.sacle);
        opacityButton = findViewById(R.id.opacity);
        clipArtThumb = findViewById(R.id.image);
        // The frame starts as a fixed 350 x 350 px square. ClipArtTouchListener later changes the
        // margins of this same params object to move the sticker.
        layoutParams = new RelativeLayout.LayoutParams(350, 350);

        container.setLayoutParams(layoutParams);
        clipArtImage = findViewById(R.id.clipart);

        clipArtImage.setBackgroundDrawable(drawable);
        // The tag starts at 0 and setColor overwrites it with each applied color, so it holds the
        // last tint.
        clipArtImage.setTag(0);
        setOnTouchListener(new ClipArtTouchListener(this));
        scaleButton.setOnTouchListener(new ClipArtScaleTouchListener(this));
        rotateButton.setOnTouchListener(new ClipArtRotateTouchListener(this));
        deleteButton.setOnClickListener(new ClipArtDeleteClickListener(this));
        opacityButton.setOnClickListener(new ClipArtOpacityClickListener(this));

    }





    public void showControls() {

        deleteButton.setVisibility(View.VISIBLE);


        rotateButton.setVisibility(View.VISIBLE);
        scaleButton.setVisibility(View.VISIBLE);
        clipArtThumb.setVisibility(View.VISIBLE);
        opacityButton.setVisibility(View.VISIBLE);
    }

    public ImageView getImageView() {
        return this.clipArtImage;
    }

    public float getOpacity() {
        return this.clipArtImage.getAlpha();
    }

    public interface ClipArtStateListener {
        public void onStateChanged();
    }

    public void setColor(int color) {



        if (!frozen) {
            // Each output channel is 0.33 x (R+G+B) plus the matching channel of color, and alpha
            // passes through. For pixel (30,60,90) the sum is 180, giving 59.4. With color
            // (100,0,0) the result is red 159.4, green 59.4 and blue 59.4, a gray image tinted
            // toward the color.
            float[] colorMatrix = new float[]{0.33F, 0.33F, 0.33F, 0.0F, Color.red(color), 0.33F, 0.33F, 0.33F, 0.0F, Color.green(color), 0.33F, 0.33F, 0.33F, 0.0F, Color.blue(color), 0.0F, 0.0F, 0.0F, 1.0F, 0.0F};
            ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix);
            // The filter goes on the background drawable, which is where the constructor put the
            // clip art, not on the ImageView's source.
            this.clipArtImage.getBackground().setColorFilter(colorFilter);
            this.clipArtImage.setTag(color);
            this.container.performLongClick();
        }

    }

    public void setFreeze(boolean frozen) {
        this.frozen = frozen;
    }

    public void setImageId() {
        // The id is the container id plus a counter that grows on each call. With container id
        // 1000, the first call gives 1000 and the next gives 1001.
        this.clipArtImage.setId(this.container.getId() + this.imageIdCounter);
        ++this.imageIdCounter;
    }

    public void setLocation() {
        this.parentLayout = (RelativeLayout)this.getParent();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.container.getLayoutParams();
        // Math.random() is in [0, 1), so a parent 1000 px high gives a top margin of 0 to 599. The
        // parent must already be laid out and be a RelativeLayout. If a parent dimension is under
        // 400 px, the margin comes out negative.
        params.topMargin = (int)(Math.random() * (this.parentLayout.getHeight() - 400));
        params.leftMargin = (int)(Math.random() * (this.parentLayout.getWidth() - 400));
        this.container.setLayoutParams(params);
    }

    public void setOpacity(int alpha) {
        if (!this.frozen) {
            Log.e("freeze", "" + this.frozen);
            // mutate() keeps the alpha change on this drawable instead of on others sharing its
            // constant state. Drawable alpha runs from 0 to 255.
            this.clipArtImage.getBackground().mutate().setAlpha(alpha);
        }
    }


}

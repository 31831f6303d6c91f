/*
 * A StickerView whose main content is an AutoResizeTextView, with setters for text, color,
 * typeface and paint shaders, either gradient palettes or repeating bitmap patterns. The menu
 * layouts are static fields assigned by the seven-argument constructor, so every instance shares
 * the menus of the last one built; the seek bar is per instance. setTextOpacity hides the other
 * menus, shows the opacity panel and points the seek bar at a listener for this sticker.
 */
package run.photo.editor.birthday.StickUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import run.photo.editor.birthday.utils.BitmapUtils;
import run.photo.editor.birthday.utils.GradientColors;

public class StickerTextView extends StickerView {
    Context context2;
    public static LinearLayout frameMenu;
    public static LinearLayout effectMenu;
    public static LinearLayout navigationMenu;
    public static LinearLayout opacityLayout;
    AutoResizeTextView textView;
    public static LinearLayout shapeMenu;
    SeekBar opacitySeekBar;
    public StickerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public StickerTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    @Override
    public View getMainView() {
        // StickerView's constructor calls this method through initViews before this class's
        // constructor body runs. The null check makes later calls, such as isFlipped, return that
        // same view instead of building another.
        if (textView != null) {
            return textView;
        }
        this.textView = new AutoResizeTextView(getContext());
        this.textView.setGravity(Gravity.CENTER);
        this.textView.setTextSize(800.0f);

        this.textView.setShadowLayer(0.0f, -1.0f, 1.0f, Color.DKGRAY);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        this.textView.setLayoutParams(layoutParams);

        return this.textView;
    }

    /**
     * Returns null when no text view has been built.
     */
    public String getText() {
        if (textView != null) {
            return textView.getText().toString();
        }
        return null;
    }
    /**
     * position from 0 to 13 picks a palette. Any other position leaves the array empty,
     * LinearGradient then throws, the exception is caught and the shader stays as it was. With
     * enabled false nothing changes.
     */
    public void setColorCombinationShaderAddText(int position, boolean enabled) {
        if (enabled) {
            int[] colors = new int[0];
            try {
                if (position == 0) {
                    colors = GradientColors.rainbowColors();
                }
                if (position == 1) {
                    colors = GradientColors.yellowOrangeColors();
                }
                if (position == 2) {
                    colors = GradientColors.redBlueColors();
                }
                if (position == 3) {
                    colors = GradientColors.orangePinkColors();
                }
                if (position == 4) {
                    colors = GradientColors.tealGreyColors();
                }
                if (position == 5) {
                    colors = GradientColors.cyanBlueColors();
                }
                if (position == 6) {
                    colors = GradientColors.yellowGreenColors();
                }
                if (position == 7) {
                    colors = GradientColors.ltBlueGreenColors();
                }
                if (position == 8) {
                    colors = GradientColors.dpOrangeBlueGreyColors();
                }
                if (position == 9) {
                    colors = GradientColors.dpOrangePurpleColors();
                }
                if (position == 10) {
                    colors = GradientColors.tealPinkColors();
                }
                if (position == 11) {
                    colors = GradientColors.purpleOrangeColors();
                }
                if (position == 12) {
                    colors = GradientColors.tealLightBlueColors();
                }
                if (position == 13) {
                    colors = GradientColors.cyanLightGreenColors();
                }
                // The gradient runs down the y axis from 0 to 150 px and mirrors beyond that, so
                // the colors repeat every 300 px. The 180 degree rotation about the origin
                // reverses its direction.
                Shader linearGradient = new LinearGradient(0.0f, 0.0f, 0.0f, 150.0f, colors, null, Shader.TileMode.MIRROR);
                Matrix matrix = new Matrix();
                matrix.setRotate(180.0f);
                linearGradient.setLocalMatrix(matrix);
                // A paint shader takes the place of the solid text color when drawing, and this
                // replaces any pattern set by setshader.
                textView.getPaint().setShader(linearGradient);
                return;
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setTextOpacity() {

        // These static menus are shared by every StickerTextView.
        this.navigationMenu.setVisibility(View.GONE);
        this.shapeMenu.setVisibility(View.GONE);
        this.frameMenu.setVisibility(View.GONE);
        this.effectMenu.setVisibility(View.GONE);
        this.opacityLayout.setVisibility(View.VISIBLE);
        // Each call installs a new listener, so the seek bar controls the sticker that asked most
        // recently.
        this.opacitySeekBar.setOnSeekBarChangeListener(new TextOpacitySeekBarListener(this));

    }

    /**
     * position indexes BitmapUtils.patterns. With enabled false the shader is cleared, which also
     * removes any gradient.
     */
    public void setshader(int position, boolean enabled) {

        if (textView != null) {
            if (enabled) {
                // The getProgress() value of the chosen patterns entry is used as the drawable
                // resource id. A position outside the list throws, because this method has no
                // catch.
                Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), BitmapUtils.patterns.get(position).getProgress());
                BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                textView.getPaint().setShader(bitmapShader);
            } else {
                textView.getPaint().setShader(null);
            }
        }
    }
    public void settext(String str) {
        if (textView != null) {
            textView.setText(str);
        }
    }

    public void settextcolor(int color) {
        // 0 is Color.TRANSPARENT, and it is turned into opaque black instead.
        if (color == 0) {
            textView.setTextColor(Color.BLACK);
        } else {
            textView.setTextColor(color);
        }
    }

    public void settypeface(Typeface typeface) {
        if (textView != null) {
            textView.setTypeface(typeface);
        }
    }

    @Override
    protected void setFlipped(boolean flipped) {
        // Only delegates, and the base implementation is empty.
        super.setFlipped(flipped);
    }

    public StickerTextView(Context context,SeekBar seekBar,LinearLayout opacityLayout,LinearLayout navigationMenu,LinearLayout shapeMenu,LinearLayout frameMenu,LinearLayout effectMenu) {
        // super(context) runs initViews, which builds textView through getMainView before any of
        // these assignments.
        super(context);
        this.context2 = context;
        this.opacityLayout = opacityLayout;
        this.opacitySeekBar = seekBar;
        this.navigationMenu = navigationMenu;
        this.shapeMenu = shapeMenu;
        this.frameMenu = frameMenu;
        this.effectMenu = effectMenu;


    }
    /**
     * Divides by the font scaled density, so 60 px at a scaled density of 3.0 gives 20 sp.
     */
    public static float pixelsToSp(Context context, float px) {
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        return px / scaledDensity;
    }

}

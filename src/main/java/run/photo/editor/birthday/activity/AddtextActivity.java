/*
 * Lets the user style a single preview text and returns the choices to the caller as result
 * extras. The user picks the words in a dialog, a font from asset files, a solid color, one of
 * fourteen gradient shaders or a pattern thumbnail. onCreate binds the layout's views, fills three
 * horizontal strips (fonts, colors, patterns) and requests an ad when a network is up. onClick
 * routes the bound buttons: gradient buttons set isForegroundApplied and shaderPosition before
 * calling applyGradient, panel buttons toggle which strip is visible, and confirm packs text,
 * color, font, pattern and shader state into the result Intent. Font and pattern items get
 * listener objects built with their index.
 */
package run.photo.editor.birthday.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import run.photo.editor.birthday.R;
import run.photo.editor.birthday.ShapeUtils.ProgressHolder;
import run.photo.editor.birthday.utils.BitmapUtils;
import run.photo.editor.birthday.utils.GradientColors;

/**
 * Acts as the single click listener for every button that bindViews looks up, so onClick's switch
 * on view ids is the central dispatch point.
 */
public class AddtextActivity extends AppCompatActivity implements View.OnClickListener {

    //region Fields
    Activity activity;
    String defaultText = "hello";
    /**
     * True once a gradient button is tapped. applyGradient does nothing while it is false, and
     * applyTextColor clears it along with the paint's shader. It is returned as
     * TEXT_SHADER_ENABLED.
     */
    boolean isForegroundApplied = false;
    /**
     * Cleared by applyTextColor and returned as TEXT_PATTERN_ENABLED. A gradient tap leaves it as
     * it is, so both flags can be true when confirm is pressed.
     */
    boolean isTextured = false;
    /**
     * Index 0 to 13 of the last gradient button tapped, the same number passed to applyGradient.
     * The default 0 is still sent as TEXT_SHADER_POS when no gradient was chosen, with
     * TEXT_SHADER_ENABLED false.
     */
    int shaderPosition = 0;
    AdView mAdView;
    ImageView backButton;
    TextView previewText;
     HorizontalScrollView patternListView;
     HorizontalScrollView colorListView;
     HorizontalScrollView fontListView;
     ImageView btnConfirm;
     LinearLayout colorPlatter;
     LinearLayout multicolorPlatter;
     ImageView backColorPlatter;
     ImageView multicolorSelect;
     /**
      * The fourteen gradient buttons plus the button that leaves the multicolor panel; onClick
      * maps each gradient button to a fixed index.
      */
     ImageView rainbowColor,
            yellowOrangeColor,
            redBlueColor,
            orangePinkColor,
            tealGreyColor,
            cyanBlueColor,
            yellowGreenColor,
            ltBlueGreenColor,
            dpOrangeBlueGreyColor,
            dpOrangePurpleColor,
            tealPinkColor,
            purpleOrangeColor,
            tealLightBlueColor,
            cyanLightGreenColor,
            backMulticolorPlatter;
     ImageView addTextButton;
     ImageView setStyleButton;
     ImageView setColorButton;
     ImageView setPatternButton;

     /**
      * Index into BitmapUtils.fontFiles, returned as TEXT_TYPEFACE_POS.
      */
     int fontPosition = 0;
     /**
      * This class never assigns it; its value is returned as TEXT_PATTERN_POS.
      */
     int patternPosition;
     /**
      * Replaced each time showAddTextDialog inflates a new dialog view, so the OK handler always
      * reads the field of the dialog it belongs to, as long as only one is open.
      */
     EditText editText;
     /**
      * Last color passed to applyTextColor, 0 until then; returned as TEXT_COLOR.
      */
     int textColor;

    //endregion

    final void applyTextColor(int color) {
        // Sets a solid text color. If a gradient or pattern flag is on, the paint's shader is
        // removed first, because a shader on the paint overrides the plain text color, and both
        // flags are reset so confirm reports a solid color. In both branches textColor records the
        // color for the result.
        try {
            if (isForegroundApplied || isTextured) {
                previewText.getPaint().setShader(null);
                previewText.setTextColor(color);
                textColor = color;
                isForegroundApplied = false;
                isTextured = false;
            } else {
                previewText.setTextColor(color);
                textColor = color;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the shared static BitmapUtils.patterns list with the 52 pattern drawables, and only
     * when it is empty, so recreating the activity does not append duplicates. The list order
     * fixes the index each thumbnail gets in addPatternViews.
     */
    private void loadPatterns() {
        try {
            if (BitmapUtils.patterns.isEmpty()) {
                BitmapUtils.patterns.add(new ProgressHolder(R.drawable.pattern1));
                BitmapUtils.patterns.add(new ProgressHolder(R.drawable.pattern2));
                BitmapUtils.patterns.add(new ProgressHolder(R.drawable.pattern3));
                BitmapUtils.patterns.add(new ProgressHolder(R.drawable.pattern4));
                BitmapUtils.patterns.add(new ProgressHolder(R.drawable.pattern5));
                BitmapUtils.patterns.add(new ProgressHolder(R.drawable.pattern6));
                BitmapUtils.patterns.add(new ProgressHolder(R.drawable.pattern7));
                BitmapUtils.patterns.add(new ProgressHolder(R.drawable.pattern8));
                BitmapUtils.patterns.add(new ProgressHolder(R.drawable.pattern9));
                BitmapUtils.patterns.add(new ProgressHolder(R.drawable.pattern10));
                BitmapUtils.patterns.add(new ProgressHolder(R.drawable.pattern11));
                BitmapUtils.patterns.add(new ProgressHolder(R.drawable.pattern12));
                BitmapUtils.patterns.add(new ProgressHolder(R.drawable.pattern13));
                BitmapUtils.patterns.add(new ProgressHolder(R.drawable.pattern14));
                BitmapUtils.patterns.add(new ProgressHolder(R.drawable.pattern15));
                BitmapUtils.patterns.add(new ProgressHolder(R.drawable.pattern16));
                BitmapUtils.patterns.add(new ProgressHolder(R.drawable.pattern17));
                BitmapUtils.patterns.add(new ProgressHolder(R.drawable.pattern18));
                BitmapUtils.patterns.add(new ProgressHolder(R.drawable.pattern19));
                BitmapUtils.patterns.add(new ProgressHolder(R.drawable.pattern20));
                BitmapUtils.patterns.add(new ProgressHolder(R.drawable.pattern21));
                BitmapUtils.patterns.add(new ProgressHolder(R.drawable.pattern22));
                BitmapUtils.patterns.add(new ProgressHolder(R.drawable.pattern23));
                BitmapUtils.patterns.add(new ProgressHolder(R.drawable.pattern24));
                BitmapUtils.patterns.add(new ProgressHolder(R.drawable.pattern25));
                BitmapUtils.patterns.add(new ProgressHolder(R.drawable.pattern26));
                BitmapUtils.patterns.add(new ProgressHolder(R.drawable.pattern27));
                BitmapUtils.patterns.add(new ProgressHolder(R.drawable.pattern28));
                BitmapUtils.patterns.add(new ProgressHolder(R.drawable.pattern29));
                BitmapUtils.patterns.add(new ProgressHolder(R.drawable.pattern30));
                BitmapUtils.patterns.add(new ProgressHolder(R.drawable.pattern31));
                BitmapUtils.patterns.add(new ProgressHolder(R.drawable.pattern32));
                BitmapUtils.patterns.add(new ProgressHolder(R.drawable.pattern33));
                BitmapUtils.patterns.add(new ProgressHolder(R.drawable.pattern34));
                BitmapUtils.patterns.add(new ProgressHolder(R.drawable.pattern35));
                BitmapUtils.patterns.add(new ProgressHolder(R.drawable.pattern36));
                BitmapUtils.patterns.add(new ProgressHolder(R.drawable.pattern37));
                BitmapUtils.patterns.add(new ProgressHolder(R.drawable.pattern38));
                BitmapUtils.patterns.add(new ProgressHolder(R.drawable.pattern39));
                BitmapUtils.patterns.add(new ProgressHolder(R.drawable.pattern40));
                BitmapUtils.patterns.add(new ProgressHolder(R.drawable.pattern41));
                BitmapUtils.patterns.add(new ProgressHolder(R.drawable.pattern42));
                BitmapUtils.patterns.add(new ProgressHolder(R.drawable.pattern43));
                BitmapUtils.patterns.add(new ProgressHolder(R.drawable.pattern44));
                BitmapUtils.patterns.add(new ProgressHolder(R.drawable.pattern45));
                BitmapUtils.patterns.add(new ProgressHolder(R.drawable.pattern46));
                BitmapUtils.patterns.add(new ProgressHolder(R.drawable.pattern47));
                BitmapUtils.patterns.add(new ProgressHolder(R.drawable.pattern48));
                BitmapUtils.patterns.add(new ProgressHolder(R.drawable.pattern49));
                BitmapUtils.patterns.add(new ProgressHolder(R.drawable.pattern50));
                BitmapUtils.patterns.add(new ProgressHolder(R.drawable.pattern51));
                BitmapUtils.patterns.add(new ProgressHolder(R.drawable.pattern52));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one thumbnail per entry in BitmapUtils.patterns, in list order, so thumbnail i gets a
     * TextureClickListener built with index i. It must run after loadPatterns, as onCreate does,
     * or the strip is built from an empty list.
     */
    private void addPatternViews() {
        try {
            //region pattern loading
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            ImageView []image = new ImageView[BitmapUtils.patterns.size()];
            for(int i=0;i<BitmapUtils.patterns.size();i++) {
                image[i] = new ImageView(this);
                image[i].setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Decodes the drawable id held by each ProgressHolder through
                // BitmapUtils.decodeSampledBitmap with a 90 by 90 request, while the view itself
                // is laid out at 100 by 100 pixels below.
                image[i].setImageBitmap(BitmapUtils.decodeSampledBitmap(this.getResources(), BitmapUtils.patterns.get(i).getProgress(), 90, 90));
                linearLayout.addView(image[i]);
                image[i].setLayoutParams(new LinearLayout.LayoutParams(100, 100));
                image[i].setOnClickListener(new TextureClickListener(this, i));
            }
            // The row becomes the scroll view's only child; a HorizontalScrollView accepts just
            // one direct child, so a second call would throw and end in the catch below.
            patternListView.addView(linearLayout);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //region show edit text dialog
    final void showAddTextDialog() {
        // Inflates a fresh edit field on each call and stores it in editText. OK passes the typed
        // text through setPreviewText, which keeps the current preview when the entry is empty;
        // CANCEL only dismisses. The fixed hex color styles the input field, not the preview.
        try {
            View view = LayoutInflater.from(this).inflate(R.layout.addtext_edittext, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertNativeStyle);
            builder.setTitle("Add New Text");
            builder.setView(view);
            editText = view.findViewById(R.id.edt_addtext);
            editText.requestFocus();
            editText.setHint("Enter Text");
            editText.setTextColor(Color.parseColor("#4d6571"));
            builder.setPositiveButton("OK", (dialog, id) -> {
                try {
                    dialog.dismiss();
                    setPreviewText(editText.getText().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            builder.setNegativeButton("CANCEL", (dialog, id) -> {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            AlertDialog alert = builder.create();
            alert.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //endregion

    private void addStyleViews() {
        // Adds one sample "Style" label per entry in BitmapUtils.fontFiles, each drawn in the font
        // loaded from assets under "style/", and gives label i a FontClickListener with index i.
        // If loading any font throws, the loop stops before fontListView.addView, so the strip
        // stays empty.
        try {
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setGravity(Gravity.CENTER);
            TextView []textViews = new TextView[BitmapUtils.fontFiles.length];
            for(int i=0;i<BitmapUtils.fontFiles.length;i++) {
                textViews[i] = new TextView(this);
                linearLayout.addView(textViews[i]);
                textViews[i].setText("Style");
                textViews[i].setTextColor(Color.BLACK);
                textViews[i].setTextSize(24);
                Typeface typeface = Typeface.createFromAsset(getAssets(), "style/" + BitmapUtils.fontFiles[i]);
                textViews[i].setTypeface(typeface);
                textViews[i].setPadding(20, 8, 20, 8);
                linearLayout.setBackgroundColor(Color.parseColor("#bcbcbc"));
                textViews[i].setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                textViews[i].setOnClickListener(new FontClickListener(this, i));
            }
            fontListView.addView(linearLayout);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run after setContentView, because findViewById searches the inflated layout. Each
     * ImageView found here gets this activity as its click listener. The three strips are only
     * looked up; their items get their own listeners later.
     */
    private void bindViews() {
        mAdView = findViewById(R.id.adView);
        backButton = findViewById(R.id.btn_back);
        btnConfirm = findViewById(R.id.btn_confirm);
        colorPlatter = findViewById(R.id.layout_colorplatteADDTEXT);
        multicolorPlatter = findViewById(R.id.layout_multicolorplatteADDTEXT);
        backColorPlatter = findViewById(R.id.btn_backcolorplatterADDTEXT);
        backMulticolorPlatter = findViewById(R.id.btn_backmulticolorplatterADDTEXT);
        multicolorSelect = findViewById(R.id.btn_multicolorcolorselectADDTEXT);
        rainbowColor = findViewById(R.id.btn_rainbowcolorADDTEXT);
        yellowOrangeColor = findViewById(R.id.btn_yelloworangecolorADDTEXT);
        redBlueColor = findViewById(R.id.btn_redbluecolorADDTEXT);
        orangePinkColor = findViewById(R.id.btn_orangepinkcolorADDTEXT);
        tealGreyColor = findViewById(R.id.btn_tealgreycolorADDTEXT);
        cyanBlueColor = findViewById(R.id.btn_cyanbluecolorADDTEXT);
        yellowGreenColor = findViewById(R.id.btn_yellowgreencolorADDTEXT);
        ltBlueGreenColor = findViewById(R.id.btn_ltbluegreencolorADDTEXT);
        dpOrangeBlueGreyColor = findViewById(R.id.btn_dporangebluegreycolorADDTEXT);
        dpOrangePurpleColor = findViewById(R.id.btn_dporangepurplecolorADDTEXT);
        tealPinkColor = findViewById(R.id.btn_tealpinkcolorADDTEXT);
        purpleOrangeColor = findViewById(R.id.btn_purpleorangecolorADDTEXT);
        tealLightBlueColor = findViewById(R.id.btn_teallightbluecolorADDTEXT);
        cyanLightGreenColor = findViewById(R.id.btn_cyanlightgreencolorADDTEXT);
        rainbowColor.setOnClickListener(this);
        yellowOrangeColor.setOnClickListener(this);
        redBlueColor.setOnClickListener(this);
        orangePinkColor.setOnClickListener(this);
        tealGreyColor.setOnClickListener(this);
        cyanBlueColor.setOnClickListener(this);
        yellowGreenColor.setOnClickListener(this);
        ltBlueGreenColor.setOnClickListener(this);
        dpOrangeBlueGreyColor.setOnClickListener(this);
        dpOrangePurpleColor.setOnClickListener(this);
        tealPinkColor.setOnClickListener(this);
        purpleOrangeColor.setOnClickListener(this);
        tealLightBlueColor.setOnClickListener(this);
        cyanLightGreenColor.setOnClickListener(this);
        addTextButton = findViewById(R.id.btn_addnewtext);
        setStyleButton = findViewById(R.id.btn_setstyletext);
        setColorButton = findViewById(R.id.btn_setcolortext);
        setPatternButton = findViewById(R.id.btn_setpatterntext);
        backButton.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        previewText = findViewById(R.id.txt_previewtext);
        patternListView = findViewById(R.id.hscrollview_pattern);
        colorListView = findViewById(R.id.hscrollview_color);
        fontListView = findViewById(R.id.hscrollview_style);
        addTextButton.setOnClickListener(this);
        setStyleButton.setOnClickListener(this);
        setColorButton.setOnClickListener(this);
        setPatternButton.setOnClickListener(this);
        backColorPlatter.setOnClickListener(this);
        backMulticolorPlatter.setOnClickListener(this);
        multicolorSelect.setOnClickListener(this);
    }

    /**
     * Builds one swatch per value in GradientColors.colorList(). The shared img_color drawable is
     * tinted with a MULTIPLY filter, so its white pixels take the exact color. Each swatch keeps
     * the color int as its tag, its list index as its id, and a TagClickListener rather than this
     * activity's onClick.
     */
    private void addColorViews() {
        try {
            // With an empty color list nothing is attached to colorListView.
            if (!GradientColors.colorList().isEmpty())
            {
                LinearLayout linearLayout = new LinearLayout(this);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                ImageView []image = new ImageView[GradientColors.colorList().size()];
                for(int i=0;i<GradientColors.colorList().size();i++) {
                    image[i] = new ImageView(this);
                    image[i].setId(i);
                    image[i].setTag(GradientColors.colorList().get(i));
                    image[i].setScaleType(ImageView.ScaleType.CENTER_CROP);
                    image[i].setImageResource(R.drawable.img_color);
                    image[i].setColorFilter(new PorterDuffColorFilter(GradientColors.colorList().get(i), PorterDuff.Mode.MULTIPLY));
                    linearLayout.addView(image[i]);
                    image[i].setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                    image[i].setOnClickListener(new TagClickListener(this));
                }
                colorListView.addView(linearLayout);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //region apply Gradient On Foreground
    public void applyGradient(int pos) {
        // Paints the preview text with the gradient at index pos, but only while
        // isForegroundApplied is true, so callers set the flag first, as onClick does. colors
        // starts empty; an unmatched pos would reach LinearGradient with no colors, which it
        // rejects with an exception that the catch swallows, leaving the text unchanged.
        int[] colors = new int[0];
        try {
            if (isForegroundApplied) {
                // Cases 0 to 13 must match the values onClick stores in
                // shaderPosition, since that number is returned as TEXT_SHADER_POS.
                if (pos == 0) {
                    colors = GradientColors.rainbowColors();
                } else if (pos == 1) {
                    colors = GradientColors.yellowOrangeColors();
                } else if (pos == 2) {
                    colors = GradientColors.redBlueColors();
                } else if (pos == 3) {
                    colors = GradientColors.orangePinkColors();
                } else if (pos == 4) {
                    colors = GradientColors.tealGreyColors();
                } else if (pos == 5) {
                    colors = GradientColors.cyanBlueColors();
                } else if (pos == 6) {
                    colors = GradientColors.yellowGreenColors();
                } else if (pos == 7) {
                    colors = GradientColors.ltBlueGreenColors();
                } else if (pos == 8) {
                    colors = GradientColors.dpOrangeBlueGreyColors();
                } else if (pos == 9) {
                    colors = GradientColors.dpOrangePurpleColors();
                } else if (pos == 10) {
                    colors = GradientColors.tealPinkColors();
                } else if (pos == 11) {
                    colors = GradientColors.purpleOrangeColors();
                } else if (pos == 12) {
                    colors = GradientColors.tealLightBlueColors();
                } else if (pos == 13) {
                    colors = GradientColors.cyanLightGreenColors();
                }
                // Vertical gradient from y 0 to 150 px in the text's coordinates. MIRROR reflects
                // it beyond that range, so taller text runs back and forth through the colors
                // instead of clamping to the last one.
                Shader shader = new LinearGradient(0.0f, 0.0f, 0.0f, 150.0f, colors, null, Shader.TileMode.MIRROR);
                Matrix matrix = new Matrix();
                matrix.setRotate(180.0f);
                shader.setLocalMatrix(matrix);
                previewText.setLayerType(View.LAYER_TYPE_SOFTWARE, previewText.getPaint());
                // Setting the same text again makes the TextView lay out and redraw. The shader
                // set on the next line is already on the paint when that draw happens, because
                // drawing runs later on the UI thread.
                setPreviewText(previewText.getText().toString());
                previewText.getPaint().setShader(shader);
            } else {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //endregion

    public boolean isNetworkAvailable() {
        // True only when an active network exists and is connected or connecting.
        // getActiveNetworkInfo returns null when there is no active network, hence the null check.
        // onCreate uses this to skip the ad request offline.
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    @Override
    public void onBackPressed() {
        // No setResult is called on this path, so the caller receives RESULT_CANCELED.
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View view) {
        // Only views bound in bindViews reach this switch. Color swatches have ids 0, 1, 2 and so
        // on, but they use TagClickListener, so they never arrive here.
        switch (view.getId()) {
            // Sends the whole style state. The two enabled flags tell which position extras apply,
            // since the positions keep their default 0 when unused.
            case R.id.btn_confirm:
                Intent returnIntent = new Intent();
                returnIntent.putExtra("TEXT", previewText.getText().toString());
                returnIntent.putExtra("TEXT_COLOR", textColor);
                returnIntent.putExtra("TEXT_TYPEFACE_POS", fontPosition);
                returnIntent.putExtra("TEXT_PATTERN_POS", patternPosition);
                returnIntent.putExtra("TEXT_PATTERN_ENABLED", isTextured);
                returnIntent.putExtra("TEXT_SHADER_POS", shaderPosition);
                returnIntent.putExtra("TEXT_SHADER_ENABLED", isForegroundApplied);
                setResult(RESULT_OK, returnIntent);
                finish();
                break;
            // Each gradient case sets the flag before applyGradient, which returns early while it
            // is false, and stores the same index in shaderPosition. For example, the teal-pink
            // button stores 10 and applyGradient(10) picks tealPinkColors.
            case R.id.btn_rainbowcolorADDTEXT:
                isForegroundApplied = true;
                shaderPosition = 0;
                applyGradient(0);
                break;
            case R.id.btn_yelloworangecolorADDTEXT:
                isForegroundApplied = true;
                shaderPosition = 1;
                applyGradient(1);
                break;
            case R.id.btn_redbluecolorADDTEXT:
                isForegroundApplied = true;
                shaderPosition = 2;
                applyGradient(2);
                break;
            case R.id.btn_orangepinkcolorADDTEXT:
                isForegroundApplied = true;
                shaderPosition = 3;
                applyGradient(3);
                break;
            case R.id.btn_tealgreycolorADDTEXT:
                isForegroundApplied = true;
                shaderPosition = 4;
                applyGradient(4);
                break;
            case R.id.btn_cyanbluecolorADDTEXT:
                isForegroundApplied = true;
                shaderPosition = 5;
                applyGradient(5);
                break;
            case R.id.btn_yellowgreencolorADDTEXT:
                isForegroundApplied = true;
                shaderPosition = 6;
                applyGradient(6);
                break;
            case R.id.btn_ltbluegreencolorADDTEXT:
                isForegroundApplied = true;
                shaderPosition = 7;
                applyGradient(7);
                break;
            case R.id.btn_dporangebluegreycolorADDTEXT:
                isForegroundApplied = true;
                shaderPosition = 8;
                applyGradient(8);
                break;
            case R.id.btn_dporangepurplecolorADDTEXT:
                isForegroundApplied = true;
                shaderPosition = 9;
                applyGradient(9);
                break;
            case R.id.btn_tealpinkcolorADDTEXT:
                isForegroundApplied = true;
                shaderPosition = 10;
                applyGradient(10);
                break;
            case R.id.btn_purpleorangecolorADDTEXT:
                isForegroundApplied = true;
                shaderPosition = 11;
                applyGradient(11);
                break;
            case R.id.btn_teallightbluecolorADDTEXT:
                isForegroundApplied = true;
                shaderPosition = 12;
                applyGradient(12);
                break;
            case R.id.btn_cyanlightgreencolorADDTEXT:
                isForegroundApplied = true;
                shaderPosition = 13;
                applyGradient(13);
                break;
            // Finishes without setResult, so the caller gets RESULT_CANCELED, the same as the
            // system back key.
            case R.id.btn_back:
                finish();
                break;
            // Toggles the font strip. In both branches the pattern strip and both color panels are
            // hidden, so the font strip is the only panel left that can show.
            case R.id.btn_setstyletext:
                if(fontListView.getVisibility() == View.GONE) {
                    fontListView.setVisibility(View.VISIBLE);
                     patternListView.setVisibility(View.GONE);
                    colorPlatter.setVisibility(View.GONE);
                    multicolorPlatter.setVisibility(View.GONE);
                } else  {
                    fontListView.setVisibility(View.GONE);
                     patternListView.setVisibility(View.GONE);
                    colorPlatter.setVisibility(View.GONE);
                    multicolorPlatter.setVisibility(View.GONE);
                }
                break;
            // Toggles the solid-color panel and hides the pattern and font strips; the multicolor
            // panel keeps its visibility here.
            case R.id.btn_setcolortext:
                if(colorPlatter.getVisibility() == View.GONE) {
                    colorPlatter.setVisibility(View.VISIBLE);
                     patternListView.setVisibility(View.GONE);
                    fontListView.setVisibility(View.GONE);
                } else  {
                    colorPlatter.setVisibility(View.GONE);
                     patternListView.setVisibility(View.GONE);
                    fontListView.setVisibility(View.GONE);
                }
                break;
            // Same pattern as the style case: showing the pattern strip hides every other panel.
            case R.id.btn_setpatterntext:
                if(patternListView.getVisibility() == View.GONE) {
                    patternListView.setVisibility(View.VISIBLE);
                    colorPlatter.setVisibility(View.GONE);
                    multicolorPlatter.setVisibility(View.GONE);
                    fontListView.setVisibility(View.GONE);
                } else  {
                    patternListView.setVisibility(View.GONE);
                    colorPlatter.setVisibility(View.GONE);
                    multicolorPlatter.setVisibility(View.GONE);
                    fontListView.setVisibility(View.GONE);
                }
                break;
            case R.id.btn_addnewtext:
                showAddTextDialog();
                break;
            case R.id.btn_backcolorplatterADDTEXT:
                colorPlatter.setVisibility(View.GONE);
                break;
            case R.id.btn_backmulticolorplatterADDTEXT:
                // Goes back from the gradient panel to the solid-color panel, and only while the
                // gradient panel is showing.
                if(multicolorPlatter.getVisibility() == View.VISIBLE) {
                    multicolorPlatter.setVisibility(View.GONE);
                    colorPlatter.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btn_multicolorcolorselectADDTEXT:
                // Switches from the solid-color panel to the gradient panel. It does nothing
                // unless the solid panel is visible, so these two buttons never leave both panels
                // showing.
                if(colorPlatter.getVisibility() == View.VISIBLE) {
                    colorPlatter.setVisibility(View.GONE);
                    multicolorPlatter.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_addtext);
        // Must come before everything below, which uses mAdView, previewText and the three scroll
        // views.
        bindViews();
        // Kept for the ad listener's toasts, because inside the anonymous AdListener "this" refers
        // to the listener, not the activity.
        activity = this;
        // An ad is requested only when a network is available; the listener is attached either
        // way.
        if (isNetworkAvailable()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }
        // Every callback except onAdOpened shows a toast; the failure toast includes the error
        // code the ad library reports.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                Toast.makeText(activity, "Ad is closed!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Toast.makeText(activity, "Ad failed to load! error code: " + errorCode, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAdLeftApplication() {
                Toast.makeText(activity, "Ad left application!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
                Toast.makeText(activity, "Ad is loaded!", Toast.LENGTH_SHORT).show();
            }
        });
        // The only order that matters here is loadPatterns before addPatternViews, since the
        // pattern strip is built from the list loadPatterns fills.
        addStyleViews();
        addColorViews();
        loadPatterns();
        addPatternViews();
        // Starts with font 0, matching the initial fontPosition of 0.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "style/" + BitmapUtils.fontFiles[0]);
        previewText.setTypeface(typeface);
    }

    private void setPreviewText(String str) {
        // An empty string keeps the current preview by setting it again, so pressing OK on an
        // empty dialog never blanks the preview. Any other string, even plain spaces, replaces it.
        // applyGradient also passes the current text through here to force a redraw.
        try {
            if (!str.equals("")) {
                previewText.setText(str);
            } else {
                String text = previewText.getText().toString();
                previewText.setText(text);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Builds a collage editor around the photo whose URI arrives in the "FINAL_URI" extra: the photo
 * is masked to a shape, shown as a ShapeView under a frame image, and the frame, shape and effect
 * pickers are filled. More photos arrive through a callback chain: storage permission (code 200),
 * gallery pick (request 1), crop screen (203), then the same masking. Stickers and text return
 * from SmileyActivity (request 3) and AddtextActivity (request 2) onto the sticker layout. Each
 * added photo goes into the static BitmapUtils.shapeInfoList, which caps photos at 3 and is
 * cleared in onDestroy.
 */
package run.photo.editor.birthday.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.lyrebirdstudio.lyrebirdlibrary.EffectFragment;
import com.standlib.crop.CropImage;
import com.standlib.crop.CropImageView;

import run.photo.editor.birthday.R;
import run.photo.editor.birthday.ShapeUtils.ShapeInfo;
import run.photo.editor.birthday.ShapeUtils.ShapeView;
import run.photo.editor.birthday.StickUtils.ClipArt;
import run.photo.editor.birthday.StickUtils.StickerTextView;
import run.photo.editor.birthday.StickUtils.StickerView;
import run.photo.editor.birthday.utils.BitmapLoader;
import run.photo.editor.birthday.utils.BitmapUtils;
import run.photo.editor.birthday.utils.ImagePathHelper;
import run.photo.editor.birthday.utils.SmileyImageSets;

public class EditActivity extends RuntimePermissionsActivity implements View.OnClickListener {
    FrameAdapter frameAdapter;
    ShapeAdapter shapeAdapter;
    RecyclerView shapeRecycler;
    RecyclerView frameRecycler;
    RecyclerView effectRecycler;
    LinearLayout navigationMenu;
    LinearLayout shapeMenu;
    LinearLayout frameMenu;
    LinearLayout effectMenu;
    LinearLayout opacityLayout;
    LinearLayout addButton;
    LinearLayout shapeButton;
    LinearLayout frameButton;
    LinearLayout effectButton;
    LinearLayout stickerButton;
    LinearLayout textButtonLayout;
    ImageView confirmButton;
    ImageView backButton;
    SeekBar opacitySeekBar;
    ShapeView shapeView;
    ClipArt clipArt;
    RelativeLayout editLayout;
    RelativeLayout stickerLayout;
    ImageView shapeBackButton;
    ImageView frameBackButton;
    ImageView effectBackButton;
    InterstitialAd interstitialAd;
    Activity activity;
    /**
     * Adapter for the effect list, built by loadEffect and attached to effectRecycler in
     * loadFirstImage; stays null when no photo was loaded.
     */
    com.lyrebirdstudio.lyrebirdlibrary.o effectManager;
    Uri finalUri;
    /**
     * Mutable ARGB_8888 copy of originalBitmap, made only the first time loadEffect runs while it
     * is null.
     */
    Bitmap workingBitmap;
    /**
     * The unmasked bitmap of the photo added most recently; createMaskedBitmap works from it.
     */
    Bitmap originalBitmap;
    /**
     * Result of the latest createMaskedBitmap call, overwritten on every call and returned to the
     * caller.
     */
    Bitmap maskBitmap;
    Bitmap shapeBitmap;
    Bitmap cachedBitmap;
    /**
     * Id sources: shapeCounter is incremented before use, so the first photo gets id 1, while the
     * clip art and text counters are used before incrementing, so their first ids are 0.
     */
    int shapeCounter = 0;
    int clipArtCounter = 0;
    int textCounter = 0;
    int selectedIndex = 0;
    int pickState = 0;
    int selectedFrame = 0;
    boolean hasShape = false;
    boolean hasClipArt = false;
    boolean hasText = false;
    /**
     * Cleared here whenever text or clip art is added or the empty edit area is tapped; the shape
     * and effect menus refuse to open while it is false.
     */
    boolean imageSelected = false;
    StickerTextView textSticker;
    /**
     * Both stay 0 here, so the first frame and the first shape mask are used when photos load.
     */
    int frameIndex = 0;
    int shapeIndex = 0;
    ImageView imageFrame;
    int pendingCount;

    /**
     * Index of the selected item; a tap on the empty edit area sets it to -1.
     */
    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int i) {
        selectedIndex = i;
    }

    /**
     * Binds every view and routes their clicks to onClick; must run right after setContentView and
     * before any method that touches these fields.
     */
    private void findViews() {
        imageFrame = findViewById(R.id.imageFrame);
        editLayout = findViewById(R.id.relative_edit);
        stickerLayout = findViewById(R.id.relative_stickerview);
        frameRecycler = findViewById(R.id.recyclerViewFrame);
        shapeRecycler = findViewById(R.id.recyclerViewShape);
        effectRecycler = findViewById(R.id.recyclerViewEffect);
        navigationMenu = findViewById(R.id.layout_navigation_menu);
        shapeMenu = findViewById(R.id.layout_shape);
        frameMenu = findViewById(R.id.layout_frame);
        effectMenu = findViewById(R.id.layout_effect);
        opacityLayout = findViewById(R.id.layout_opacity_shape);
        addButton = findViewById(R.id.btn_addNAVMENU);
        shapeButton = findViewById(R.id.btn_shapeNAVMENU);
        frameButton = findViewById(R.id.btn_frameNAVMENU);
        effectButton = findViewById(R.id.btn_effectNAVMENU);
        stickerButton = findViewById(R.id.btn_stickerNAVMENU);
        textButtonLayout = findViewById(R.id.btn_textNAVMENU);
        confirmButton = findViewById(R.id.btn_confirmNAVMENU);
        backButton = findViewById(R.id.btn_back);
        shapeBackButton = findViewById(R.id.btn_back_shape);
        frameBackButton = findViewById(R.id.btn_back_frame);
        effectBackButton = findViewById(R.id.btn_back_effect);
        opacitySeekBar = findViewById(R.id.seekbar_opacity_shape);
        addButton.setOnClickListener(this);
        shapeButton.setOnClickListener(this);
        frameButton.setOnClickListener(this);
        effectButton.setOnClickListener(this);
        stickerButton.setOnClickListener(this);
        textButtonLayout.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        shapeBackButton.setOnClickListener(this);
        frameBackButton.setOnClickListener(this);
        effectBackButton.setOnClickListener(this);
        navigationMenu.setOnClickListener(this);
        shapeMenu.setOnClickListener(this);
        frameMenu.setOnClickListener(this);
        editLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Hides the status bar; set before setContentView so the layout is built full screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_edit);
        findViews();
        activity = this;
        interstitialAd = new InterstitialAd(this);
        // Ads load only when the isAdVisible resource flag is true; otherwise the InterstitialAd
        // is created but never given a unit id or request.
        if (getResources().getBoolean(R.bool.isAdVisible)) {
            interstitialAd.setAdUnitId(getString(R.string.INTERSTIAL_ID));
            interstitialAd.setAdListener(new EditAdListener(this));
            loadAd();
        }
        try {
            Intent intent = getIntent();
            if (intent != null) {
                // A failure anywhere in loadFirstImage is only printed; the steps after the
                // failing one, including attaching the picker adapters, are skipped.
                String finalUriString = intent.getStringExtra("FINAL_URI");
                finalUri = Uri.parse(finalUriString);
                loadFirstImage(finalUri);
                Log.e("TAG", "onCreate: load uri");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Layout managers are attached after loadFirstImage set the adapters; a RecyclerView shows
        // items only once it has both.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        shapeRecycler.setLayoutManager(layoutManager);
        frameRecycler.setLayoutManager(layoutManager2);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        effectRecycler.setLayoutManager(linearLayoutManager);

    }

    /**
     * Opens the gallery for one image; the result comes back to onActivityResult with request code
     * 1.
     */
    private void pickImage() {
        try {
            Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            startActivityForResult(intent, 1);
        } catch (Exception e) {
            e.printStackTrace();
            // If no gallery app can take the intent, the failure is printed and an error message
            // shown instead.
            com.standlib.imagetasklib.bitmaputils.f.a(getApplicationContext(), R.string.error_went_wrong);
        }
    }

    @Override
    public void onPermissionsGranted(int i) {
        // Only the code 200 used by requestStoragePermissions leads to the gallery; a denial does
        // nothing.
        if (i == 200) {
            pickImage();
        }
    }

    final void loadAd() {
        // Each call builds a fresh request and starts loading a new interstitial into the same
        // InterstitialAd.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build();
        interstitialAd.loadAd(adRequest);
    }

    @Override
    public void onPermissionsDenied(int i) {
    }

    @Override
    public void requestStoragePermissions() {
        // Asks for storage read and write under code 200; once granted, onPermissionsGranted opens
        // the gallery.
        requestPermissionsIfNeeded(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 200);
    }

    /**
     * Lists shape thumbnails; a tap goes to ShapeItemClickListener, which gets the adapter and
     * holder rather than the bound position.
     */
    public class ShapeAdapter extends RecyclerView.Adapter<ShapeAdapter.ShapeViewHolder> {

        private Context context;
        private Integer[] shapeIds;

        public ShapeAdapter(Context context, Integer[] shapeIds) {
            this.context = context;
            this.shapeIds = shapeIds;
        }

        @Override
        public ShapeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_shape_row, parent, false);
            return new ShapeViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ShapeViewHolder holder, final int position) {
            // The count comes from shapeIds but the image from shapeThumbs, so shapeThumbs must
            // hold at least as many entries as shapeIds.
            Glide.with(context).load(SmileyImageSets.shapeThumbs[position]).centerCrop().into(holder.imageView);
            holder.itemView.setOnClickListener(new ShapeItemClickListener(this, holder));

        }


        @Override
        public int getItemCount() {
            // Item count follows the id array given to the constructor, SmileyImageSets.shapes
            // here.
            return shapeIds.length;
        }

        class ShapeViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;

            ShapeViewHolder(View view) {
                super(view);
                imageView = view.findViewById(R.id.gallery_shape_imageview);
            }
        }
    }

    /**
     * Lists frame thumbnails; each row's click listener is built with the row's position fixed at
     * bind time.
     */
    public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.FrameViewHolder> {
        Context context;
        Integer[] frameIds;

        public FrameAdapter(Context context, Integer[] frameIds) {
            this.context = context;
            this.frameIds = frameIds;
        }

        @Override
        public FrameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_frame_row, parent, false);
            return new FrameViewHolder(view);
        }

        @Override
        public void onBindViewHolder(FrameViewHolder holder, final int position) {
            // frameThumbs must be at least as long as frameIds, or binding the last rows throws.
            holder.imageView.setImageResource(SmileyImageSets.frameThumbs[position]);
            holder.itemView.setOnClickListener(new PositionClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return frameIds.length;
        }


        public class FrameViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;

            public FrameViewHolder(View view) {
                super(view);
                imageView = view.findViewById(R.id.gallery_frame_imageview);

            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Starts the crop screen for the picked image; its result comes back to onActivityResult with
     * request code 203.
     */
    public void cropImage(Uri uri) {
        CropImage.a(uri)
                .a(CropImageView.c_2.ON)
                .e(false)
                .d(true)
                .a(1, 1)
                .a(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1 is the gallery pick; the chosen URI goes straight to the crop screen, and a
        // null intent or URI only prints the exception.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    Uri filepath = data.getData();
                    cropImage(filepath);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        } else if (requestCode == 2) {

            if (resultCode == Activity.RESULT_OK) {
                // Missing extras fall back to color 0, position 0 and disabled pattern and shader.
                String text = data.getStringExtra("TEXT");
                int textColor = data.getIntExtra("TEXT_COLOR", 0);
                int fontPosition = data.getIntExtra("TEXT_TYPEFACE_POS", 0);
                int patternPosition = data.getIntExtra("TEXT_PATTERN_POS", 0);
                boolean patternEnabled = data.getBooleanExtra("TEXT_PATTERN_ENABLED", false);
                int shaderPosition = data.getIntExtra("TEXT_SHADER_POS", 0);
                boolean shaderEnabled = data.getBooleanExtra("TEXT_SHADER_ENABLED", false);
                addText(text, textColor, fontPosition, patternPosition, patternEnabled, shaderPosition, shaderEnabled);
            }
        } else if (requestCode == 3) {
            if (resultCode == Activity.RESULT_OK) {

                // The category string and position are passed to addSmiley, which uses them to
                // index one of the eight smiley arrays.
                String category = data.getStringExtra("CATAGORY_NAME");
                int smileyPosition = data.getIntExtra("SELECT_SMILEY_POSITION", 0);
                addSmiley(category, smileyPosition);


            }
        }

        // Result of the crop screen started from cropImage()
        if (requestCode == 203) {
            CropImageView.a_2 result = CropImage.a(data);

            if (resultCode == RESULT_OK) {
                try {
                    // The cropped file's URI path is mapped through ImagePathHelper and parsed
                    // again before loading, as loadFirstImage does.
                    Uri croppedUri = result.g();
                    String mPath = croppedUri.getPath();
                    String imagePath = ImagePathHelper.getImagePath(getApplicationContext(), mPath);
                    Uri uri = Uri.parse(imagePath);
                    Bitmap bitmap = BitmapLoader.loadBitmap(uri);
                    Log.e("TAG", "onActivityResult: load uri");
                    addShapeView(bitmap);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (resultCode == 204) {
                Toast.makeText(this, R.string.error_went_wrong, Toast.LENGTH_LONG).show();
            }
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Shape records and bitmaps are reset only when the list holds entries; the list is
        // static, so clearing it here keeps an old session's photos out of the next one and frees
        // the 3-photo limit.
        if (BitmapUtils.shapeInfoList.size() != 0) {
            BitmapUtils.shapeInfoList.clear();
            originalBitmap = null;
            workingBitmap = null;
            imageSelected = false;
            pickState = 0;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Builds a new frame adapter on each resume; this instance is not set on frameRecycler
            // here.
            frameAdapter = new FrameAdapter(this, SmileyImageSets.frames);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads and masks the first photo, shows frame 0 over it, then fills the frame, shape and
     * effect pickers; the effect adapter depends on originalBitmap, which addShapeView sets.
     */
    public void loadFirstImage(Uri firstImageUri) {
        Log.e("TAG", "LoadFirstImage: load uri");
        Uri snapUri = Uri.parse(ImagePathHelper.getImagePath(getApplicationContext(), firstImageUri.getPath()));
        Bitmap bitmap = BitmapLoader.loadBitmap(snapUri);
        setFrameImage(frameIndex);
        addShapeView(bitmap);
        frameAdapter = new FrameAdapter(this, SmileyImageSets.frames);
        frameRecycler.setAdapter(frameAdapter);
        if (SmileyImageSets.shapes.length > 0) {
            // Glide in the shape adapter is tied to the application context, so its thumbnail
            // loads follow the app lifetime rather than this screen.
            shapeAdapter = new ShapeAdapter(getApplicationContext(), SmileyImageSets.shapes);
            shapeRecycler.setAdapter(shapeAdapter);
        }
        loadEffect();
        effectRecycler.setAdapter(effectManager);

    }

    /**
     * Hides existing shape controls, masks the bitmap with the current shape, adds the result as a
     * new ShapeView and records it in shapeInfoList. Any exception is printed, and the view may
     * already be added without a record.
     */
    private void addShapeView(Bitmap bitmap) {
        clearShapeControls();
        try {
            if (editLayout.getChildCount() != 0) {
                clearShapeControls();
            }
            originalBitmap = bitmap;
            Bitmap maskedBitmap = createMaskedBitmap(shapeIndex, originalBitmap);
            shapeView = new ShapeView(this.getApplicationContext(), maskedBitmap, this.opacitySeekBar, this.opacityLayout, this.navigationMenu, this.shapeMenu, this.frameMenu, this.effectMenu);
            editLayout.addView(shapeView);
            shapeCounter += 1;
            shapeView.setId(shapeCounter);
            ShapeInfo shapeInfo = new ShapeInfo();
            shapeInfo.setImageView(shapeView.getImageView());
            shapeInfo.setId(shapeCounter);
            // Thumbnail and mask both hold the unmasked bitmap; only the preview holds the masked
            // one.
            shapeInfo.setThumbnail(bitmap);
            shapeInfo.setPreview(maskedBitmap);
            shapeInfo.setLayer(shapeIndex);
            shapeInfo.setMask(originalBitmap);
            BitmapUtils.shapeInfoList.add(shapeInfo);
            hasShape = true;
            // hasShape is now true, so this hides the controls of every item, including the new
            // shape.
            refreshOverlays();
            shapeView.setOnClickListener(new ShapeClickListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Walks the edit layout and hides the controls of each ShapeView; other child types are
     * skipped.
     */
    public void clearShapeControls() {
        for (int i = 0; i < editLayout.getChildCount(); ++i) {
            if (editLayout.getChildAt(i) instanceof ShapeView) {
                ((ShapeView) editLayout.getChildAt(i)).hideControls();
            }
        }

    }

    /**
     * Same walk over the sticker layout for ClipArt children only.
     */
    public void clearClipArtControls() {
        for (int i = 0; i < stickerLayout.getChildCount(); ++i) {
            if (stickerLayout.getChildAt(i) instanceof ClipArt) {
                ((ClipArt) stickerLayout.getChildAt(i)).hideControls();
            }
        }

    }

    /**
     * Hides the controls of every StickerView on the sticker layout; an exception during the walk
     * is printed and stops it.
     */
    public void hideStickerControls() {
        try {
            for (int i = 0; i < stickerLayout.getChildCount(); ++i) {
                if (stickerLayout.getChildAt(i) instanceof StickerView) {
                    ((StickerView) stickerLayout.getChildAt(i)).setControlItemsHidden();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // Hides the edit controls of all shapes, clip arts and stickers once any of them was added
    final void refreshOverlays() {
        // None of the three flags is set back to false in this class, so once any item has been
        // added every call hides all controls.
        if (hasText || hasShape || hasClipArt) {
            clearShapeControls();
            clearClipArtControls();
            hideStickerControls();
        }
    }

    /**
     * Does nothing until a photo is loaded; the working copy and the effect adapter both come from
     * originalBitmap.
     */
    public void loadEffect() {
        try {

            if (originalBitmap != null) {
                if (workingBitmap == null) {
                    workingBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
                }
                // Calls the library's static c() only while EffectFragment.e_3 is null, so it runs
                // once unless that field is cleared.
                if (EffectFragment.e_3 == null) {
                    EffectFragment.c();
                }
                effectManager = new com.lyrebirdstudio.lyrebirdlibrary.o(com.lyrebirdstudio.lyrebirdlibrary.e.b, new EffectSelectListener(this), R.color.colorWhite, R.color.colorWhite, 100, false);

                effectManager.a(new EffectProgressListener(this));
            }
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
        }
    }

    // Cuts the bitmap to the shape drawable at the given index
    Bitmap createMaskedBitmap(int shapePosition, Bitmap source) {
        // With a null source nothing is drawn and the current maskBitmap field is returned, which
        // is null before the first call.
        if (source != null) {
            try {
                int width = source.getWidth();
                int height = source.getHeight();
                this.maskBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                this.shapeBitmap = BitmapFactory.decodeResource(this.getResources(), SmileyImageSets.shapes[shapePosition]);
                // The shape is stretched to the source size, so a 800x600 photo gets an 800x600
                // shape and mask bitmap.
                this.shapeBitmap = Bitmap.createScaledBitmap(this.shapeBitmap, width, height, true);
                Canvas canvas = new Canvas(this.maskBitmap);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                // DST_IN keeps the photo already drawn only where the shape bitmap has alpha,
                // scaled by that alpha, so pixels outside the shape become transparent.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                canvas.drawBitmap(source, 0.0F, 0.0F, null);
                canvas.drawBitmap(this.shapeBitmap, 0.0F, 0.0F, paint);
                paint.setXfermode(null);
                paint.setStyle(Paint.Style.STROKE);
            } catch (OutOfMemoryError error) {
                error.printStackTrace();
            }
        }

        return this.maskBitmap;
    }


    /**
     * Shows the frame resource at this index over the photo; the index must lie within
     * SmileyImageSets.frames.
     */
    final void setFrameImage(int position) {
        imageFrame.setImageResource(SmileyImageSets.frames[position]);
    }

    private void addSmiley(String category, int position) {
        try {
            Integer smileyId = null;

            // Categories "1" to "8" pick the matching smiley array, and position indexes into it;
            // a null category throws and is caught below.
            if (category.equalsIgnoreCase("1")) {
                smileyId = SmileyImageSets.smileyCategory1[position];
            } else if (category.equalsIgnoreCase("2")) {
                smileyId = SmileyImageSets.smileyCategory2[position];
            } else if (category.equalsIgnoreCase("3")) {
                smileyId = SmileyImageSets.smileyCategory3[position];
            } else if (category.equalsIgnoreCase("4")) {
                smileyId = SmileyImageSets.smileyCategory4[position];
            } else if (category.equalsIgnoreCase("5")) {
                smileyId = SmileyImageSets.smileyCategory5[position];
            } else if (category.equalsIgnoreCase("6")) {
                smileyId = SmileyImageSets.smileyCategory6[position];
            } else if (category.equalsIgnoreCase("7")) {
                smileyId = SmileyImageSets.smileyCategory7[position];
            } else if (category.equalsIgnoreCase("8")) {
                smileyId = SmileyImageSets.smileyCategory8[position];
            }
            // For any other category smileyId is still null, and unboxing it throws a
            // NullPointerException. The catch below swallows it and no clip art is added; an
            // out-of-range position ends the same way.
            Drawable drawable = ContextCompat.getDrawable(getApplicationContext(), smileyId);
            addClipArt(drawable);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds a text sticker from the values returned by AddtextActivity and centers it on the
     * sticker layout.
     */
    private void addText(String text, int color, int typefaceIndex, int patternIndex, boolean patternEnabled, int shaderIndex, boolean shaderEnabled) {
        try {
            textSticker = new StickerTextView(this, this.opacitySeekBar, this.opacityLayout, this.navigationMenu, this.shapeMenu, this.frameMenu, this.effectMenu);
            textSticker.settext(text);
            textSticker.settextcolor(color);
            // Font files live under the assets folder "style/", and typefaceIndex must index
            // BitmapUtils.fontFiles. If this throws, the catch runs before addView, so no text
            // appears.
            Typeface typeface = Typeface.createFromAsset(getAssets(), "style/" + BitmapUtils.fontFiles[typefaceIndex]);
            textSticker.settypeface(typeface);
            textSticker.setshader(patternIndex, patternEnabled);
            textSticker.setColorCombinationShaderAddText(shaderIndex, shaderEnabled);
            // A fixed 400 by 250 pixel box, centered in the sticker layout.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(400, 250);
            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            stickerLayout.addView(textSticker, params);
            // Ids start at 0 and grow by one per text, independent of clip art and shape ids.
            textSticker.setId(textCounter++);
            hasText = true;
            // Adding text clears the selection, so the shape and effect menus stay closed until an
            // image is tapped again.
            imageSelected = false;
            refreshOverlays();
            textSticker.setOnClickListener(new EditHideToolsClickListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Wraps the drawable in a ClipArt, adds it to the sticker layout and hides all item controls;
     * any exception is printed and the clip art may be left half set up.
     */
    private void addClipArt(Drawable drawable) {
        try {
            clipArt = new ClipArt(this, drawable, opacitySeekBar, navigationMenu, opacityLayout, shapeMenu, frameMenu, effectMenu);
            stickerLayout.addView(clipArt);
            imageSelected = false;
            hasClipArt = true;
            clipArt.setId(clipArtCounter++);
            refreshOverlays();
            clipArt.setOnClickListener(new EditResetClickListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View v) {
        // Dispatches every click bound in findViews by view id; unknown ids fall through with no
        // action.
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_back_frame:
                // Each back button resets its list to the first item, hides its menu and brings
                // the navigation bar back.
                frameRecycler.scrollToPosition(0);
                frameMenu.setVisibility(View.GONE);
                navigationMenu.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_back_shape:
                shapeRecycler.scrollToPosition(0);
                shapeMenu.setVisibility(View.GONE);
                navigationMenu.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_back_effect:
                effectRecycler.scrollToPosition(0);
                effectMenu.setVisibility(View.GONE);
                navigationMenu.setVisibility(View.VISIBLE);
                break;

            case R.id.btn_addNAVMENU:
                imageSelected = false;
                pickState = 0;
                // The add is refused once shapeInfoList holds 3 photos; otherwise the permission
                // request starts the pick, crop and add chain.
                if (BitmapUtils.shapeInfoList.size() == 3) {
                    Log.e("TAG", "onClick: " + BitmapUtils.shapeInfoList.size());
                    com.standlib.imagetasklib.bitmaputils.f.a(getApplicationContext(), "Sorry, you can't add more than 3 photos");
                } else {
                    requestStoragePermissions();
                }
                break;
            case R.id.btn_shapeNAVMENU:
                // With exactly one child in the edit layout, or with no image selected, the shape
                // menu stays closed and a message is shown.
                if (editLayout.getChildCount() == 1) {
                    Toast.makeText(this.getApplicationContext(), "Please Add More Shape", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (imageSelected == false) {
                    Toast.makeText(this.getApplicationContext(), "Please Tap to Select Image", Toast.LENGTH_SHORT).show();
                    return;
                }

                navigationMenu.setVisibility(View.GONE);
                shapeMenu.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_frameNAVMENU:
                navigationMenu.setVisibility(View.GONE);
                frameMenu.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_effectNAVMENU:
                // Same two checks as the shape menu before the effect menu opens.
                if (editLayout.getChildCount() == 1) {
                    Toast.makeText(this.getApplicationContext(), "Please Add More Shape", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (imageSelected == false) {
                    Toast.makeText(this.getApplicationContext(), "Please Tap to Select Image", Toast.LENGTH_SHORT).show();
                    return;
                }

                navigationMenu.setVisibility(View.GONE);
                effectMenu.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_stickerNAVMENU:
                // The chosen smiley comes back as request 3 and is added by addSmiley.
                Intent intent = new Intent(getApplicationContext(), SmileyActivity.class);
                startActivityForResult(intent, 3);
                break;
            case R.id.btn_textNAVMENU:
                // Controls are hidden before the text editor opens; the entered text comes back as
                // request 2.
                clearShapeControls();
                clearClipArtControls();
                hideStickerControls();
                Intent textIntent = new Intent(getApplicationContext(), AddtextActivity.class);
                startActivityForResult(textIntent, 2);
                break;
            case R.id.btn_confirmNAVMENU:
                try {
                    // Confirmation dialog that cannot be cancelled by tapping outside; YES goes to
                    // EditSaveClickListener, CANCEL to EditCancelClickListener.
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, R.style.AlertNativeStyle);
                    LayoutInflater layoutInflater = LayoutInflater.from(this);
                    View dialogView = layoutInflater.inflate(R.layout.native_dialoglayout, null);
                    CheckBox deleteCheckBox = dialogView.findViewById(R.id.chk_deletecreation);
                    TextView titleTextView = dialogView.findViewById(R.id.txt_titleAlert);
                    TextView titleMessageView = dialogView.findViewById(R.id.txt_titleMessage);
                    titleTextView.setText(R.string.native_confirmationtitle);
                    titleMessageView.setText(R.string.native_confirmmessage);
                    deleteCheckBox.setVisibility(View.GONE);
                    // One LayoutParams instance with pixel margins is shared by the title, message
                    // and check box.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.leftMargin = 35;
                    layoutParams.topMargin = 2;
                    layoutParams.bottomMargin = 2;
                    titleTextView.setLayoutParams(layoutParams);
                    titleMessageView.setLayoutParams(layoutParams);
                    deleteCheckBox.setLayoutParams(layoutParams);
                    alertDialogBuilder.setView(dialogView);
                    alertDialogBuilder.setCancelable(false);
                    alertDialogBuilder.setPositiveButton("YES", new EditSaveClickListener(this));
                    alertDialogBuilder.setNegativeButton("CANCEL", new EditCancelClickListener(this));
                    alertDialogBuilder.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // A tap on the empty edit area closes the opacity bar, clears the selection and hides
            // all item controls.
            case R.id.relative_edit:
                opacityLayout.setVisibility(View.GONE);
                // The navigation bar stays hidden while the shape, frame or effect menu is open.
                if (shapeMenu.getVisibility() == View.VISIBLE || frameMenu.getVisibility() == View.VISIBLE || effectMenu.getVisibility() == View.VISIBLE) {
                    navigationMenu.setVisibility(View.GONE);
                } else {
                    navigationMenu.setVisibility(View.VISIBLE);
                }
                imageSelected = false;
                refreshOverlays();
                // -1 marks that no item is selected.
                setSelectedIndex(-1);
                break;
            case R.id.relative_stickerview:
                clearClipArtControls();
                break;
        }
    }
}

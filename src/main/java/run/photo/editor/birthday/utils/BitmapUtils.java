/*
 * Static fields hold state that outlives any one screen, so every screen sees the same photo and
 * pattern lists; nothing here resets them. The two methods keep no state: one decodes a drawable
 * at reduced size, the other flattens two views into one bitmap.
 */
package run.photo.editor.birthday.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;

import java.util.ArrayList;

import run.photo.editor.birthday.ShapeUtils.ProgressHolder;
import run.photo.editor.birthday.ShapeUtils.ShapeInfo;

/**
 * State shared between the screens: the photos on the edit screen, the text patterns, the
 * font files under assets "style/", and the picture last merged for saving.
 */
public class BitmapUtils {
    /**
     * One ShapeInfo per photo on the edit screen; the shape and effect listeners find the selected
     * photo here by its id.
     */
    public static ArrayList<ShapeInfo> shapeInfoList = new ArrayList<>();
    // Drawable ids of the text patterns, filled by AddtextActivity.
    public static ArrayList<ProgressHolder> patterns = new ArrayList<>();
    public static String[] fontFiles = {"DejaVuSans-Bold.ttf", "DejaVuSerif-Italic.ttf", "DejaVuSansMono.ttf", "DejaVuSansCondensed-Oblique.ttf"};
    /**
     * Nothing in this class writes it; it stays null until other code stores a merged picture.
     */
    public static Bitmap savedBitmap;

    /**
     * Decodes a drawable, halving its size while both sides stay at least as large as asked.
     */
    public static Bitmap decodeSampledBitmap(Resources res, int resId, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass fills only outWidth and outHeight and decodes no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        int inSampleSize = 1;
        // Doubles while the next halving still meets both sides. Example: 2000x1000 asked at
        // 400x300 goes from 1 to 2 (1000x500) and stops, because 500x250 falls below 300 in
        // height.
        while (options.outWidth / (inSampleSize * 2) >= reqWidth && options.outHeight / (inSampleSize * 2) >= reqHeight) {
            inSampleSize *= 2;
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    /**
     * Draws the edit area (frame and photos) and then the sticker layer, which lies over it at the
     * same size, into one bitmap.
     */
    public static Bitmap combineLayers(View editLayout, View stickerLayout) {
        // The size comes from editLayout, so it must already be laid out; a zero width or height
        // makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(editLayout.getWidth(), editLayout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        editLayout.draw(canvas);
        // Drawn second so the stickers cover the photos; any part of stickerLayout beyond
        // editLayout's size is cut off.
        stickerLayout.draw(canvas);
        return bitmap;
    }
}

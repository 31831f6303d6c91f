/*
 * A static helper with no state. The Uri's path is read as a plain file path, so only file Uris
 * point to a file that can be decoded.
 */
package run.photo.editor.birthday.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

/**
 * Reads a photo file into a bitmap the edit screen can draw on.
 */
public class BitmapLoader {

    /**
     * Decodes the file at the Uri's path as a mutable ARGB_8888 bitmap; null when it cannot be
     * read.
     */
    public static Bitmap loadBitmap(Uri uri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Without inMutable, decodeFile returns an immutable bitmap, and a Canvas built on it
        // would throw.
        options.inMutable = true;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        return BitmapFactory.decodeFile(uri.getPath(), options);
    }
}

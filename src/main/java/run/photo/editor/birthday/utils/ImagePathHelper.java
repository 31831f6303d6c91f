/*
 * Gives back its path argument unchanged and never reads the context.
 */
package run.photo.editor.birthday.utils;

import android.content.Context;

/**
 * Turns the path of a photo's Uri into the file path BitmapLoader reads.
 */
public class ImagePathHelper {

    /**
     * Photos reach the edit screen only through the crop screen, whose result is a file Uri, so
     * its path already is the file's path.
     */
    public static String getImagePath(Context context, String path) {
        return path;
    }
}

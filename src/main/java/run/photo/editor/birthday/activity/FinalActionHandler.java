/*
 * Saves the final picture as a creation and names the creations folder. CreationActivity lists
 * that same folder. handleAction writes a PNG there only for action "3", and any write error goes
 * to the caller.
 */
package run.photo.editor.birthday.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Carries out the actions of FinalActivity. Also names the creations folder, the one place the
 * app stores and lists its saved pictures.
 */
public class FinalActionHandler {
    final Activity activity;

    FinalActionHandler(Activity activity) {
        this.activity = activity;
    }

    /**
     * The creations folder in the app's pictures folder, made if missing.
     */
    public static File creationFolder(Context context) {
        // An app-specific folder on external storage; it is made on each call, and mkdirs does
        // nothing when it already exists.
        File folder = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "Creations");
        folder.mkdirs();
        return folder;
    }

    /**
     * Action "3" saves the bitmap as a new PNG in the creations folder, named by the time, and
     * tells the user. Other actions do nothing.
     */
    void handleAction(Bitmap bitmap, String action) throws IOException {
        if (!"3".equals(action)) {
            return;
        }
        File folder = creationFolder(activity);
        // The millisecond time gives each save its own name and keeps saves in time order when
        // sorted by name.
        File file = new File(folder, "creation_" + System.currentTimeMillis() + ".png");
        // try-with-resources closes the stream even if compress throws. The IOException skips the
        // toast, so the toast only follows a finished write.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Toast.makeText(activity, "Saved to creations", Toast.LENGTH_SHORT).show();
    }
}

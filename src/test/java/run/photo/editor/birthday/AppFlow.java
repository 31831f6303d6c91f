/*
 * Robolectric helper that drives real activities through the hand-offs a device would make. photo
 * writes a PNG into the app's cache; openEditor walks MainActivity through pick and crop into
 * EditActivity, and addPhoto does the same from the edit screen. Both share pickAndCrop, which
 * answers the pending results in order. idle pumps the main looper between steps so background
 * loading finishes before the asserts.
 */
package run.photo.editor.birthday;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.ViewGroup;

import com.standlib.crop.CropImageActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import run.photo.editor.birthday.activity.EditActivity;
import run.photo.editor.birthday.activity.MainActivity;
import run.photo.editor.birthday.utils.BitmapUtils;

/**
 * Test helper that plays the host: it makes photos, answers the gallery and runs the crop screen
 * the app asks for, the way StartApp does.
 */
public class AppFlow {

    /** A solid photo of the given colour, with a white square in its middle. */
    public static File photo(int color) throws Exception {
        // 300x200 with the square spanning x 125 to 175 and y 75 to 125, a 50x50 block centred on
        // (150, 100).
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(color);
        // The clip limits the second drawColor to that square only.
        canvas.clipRect(125, 75, 175, 125);
        canvas.drawColor(Color.WHITE);
        // PNG is lossless, so the colors read back exactly; the file Uri under the cache dir is
        // what BitmapLoader decodes.
        File file = File.createTempFile("photo", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** From the launcher's start button to the edit screen, with the photo picked and cropped. */
    public static EditActivity openEditor(File photo) {
        // The list is static and survives between tests in one run; clearing it keeps counts such
        // as size() == 1 true.
        BitmapUtils.shapeInfoList.clear();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_start).performClick();
        pickAndCrop(main, photo);
        // The crop's 203 answer made MainActivity start EditActivity, and that intent carries
        // FINAL_URI.
        Intent edit = shadowOf(main).getNextStartedActivity();
        EditActivity activity = Robolectric.buildActivity(EditActivity.class, edit).setup().get();
        idle();
        return activity;
    }

    /** Adds a photo on the edit screen: add button, storage permission, gallery, crop. */
    public static void addPhoto(EditActivity edit, File photo) {
        // Granted up front so the add button's permission check passes and the gallery pick starts
        // without waiting for an answer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        edit.findViewById(R.id.btn_addNAVMENU).performClick();
        pickAndCrop(edit, photo);
        idle();
    }

    /** Answers the gallery pick the activity just started, then runs and confirms the crop. */
    public static void pickAndCrop(Activity activity, File photo) {
        ShadowActivity host = shadowOf(activity);
        // Taking the pick request removes it from the queue; receiveResult then calls
        // onActivityResult with a file Uri to the photo.
        Intent pick = host.getNextStartedActivityForResult().intent;
        host.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent cropIntent = host.getNextStartedActivityForResult().intent;
        // setup runs create, start and resume; the check skips the press when the crop screen has
        // already finished itself, such as when the file is no image.
        Activity crop = Robolectric.buildActivity(CropImageActivity.class, cropIntent).setup().get();
        if (!crop.isFinishing()) {
            // The confirm button is taken as the second child of the content view's first child,
            // so this depends on the crop screen's layout order.
            ViewGroup layout = (ViewGroup) ((ViewGroup) crop.findViewById(android.R.id.content)).getChildAt(0);
            layout.getChildAt(1).performClick();
        }
        // Whatever the crop screen set, RESULT_OK with data or 204, goes back as the answer to the
        // crop request.
        host.receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
    }

    /** Lets Glide's and Volley's background work reach the main thread. */
    public static void idle() {
        // Ten rounds with a 30 ms sleep give background threads about 300 ms to post their
        // results.
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                // An interrupt ends the wait early without rethrowing.
                return;
            }
        }
    }

    public static Context app() {
        return RuntimeEnvironment.getApplication();
    }
}

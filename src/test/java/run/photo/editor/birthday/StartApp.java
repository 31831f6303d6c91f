/*
 * Drives the app's screens in order without assertions. Robolectric starts no activity by itself,
 * so each screen is built by hand from the intent the previous one started. Results are fed back
 * through the launcher's shadow. The steps reached depend on which system properties are set, and
 * shot saves each screen as it is reached.
 */
package run.photo.editor.birthday;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.standlib.crop.CropImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;

import run.photo.editor.birthday.activity.EditActivity;
import run.photo.editor.birthday.activity.MainActivity;

/**
 * Starts the app as its host would (README): the launcher; given -Dphoto=FILE, the gallery's
 * answer, the crop screen and the edit screen; given -Dreferrer=PACKAGE, prints the tracker's answer. Each screen reached is written to target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    static final File SCREENS = new File("target/screens");

    @Test
    public void start() throws Exception {
        // -Dreferrer=PACKAGE: the app that sent the user here, as Android tells the launcher.
        String referrer = System.getProperty("referrer", "");
        Intent start = referrer.isEmpty() ? new Intent() : new Intent().putExtra(Intent.EXTRA_REFERRER_NAME, "android-app://" + referrer);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        shot(main, "1-launcher");
        if (!referrer.isEmpty()) {
            // Idles first so work queued by the launcher runs before the private tracker's
            // response field is read.
            AppFlow.idle();
            System.out.println("tracker response: " + ReflectionHelpers.getField(ReflectionHelpers.getField(main, "tracker"), "response"));
        }
        String photo = System.getProperty("photo", "");
        if (photo.isEmpty()) {
            // Without -Dphoto, only the launcher is shot.
            return;
        }
        ShadowActivity host = shadowOf(main);
        main.findViewById(R.id.btn_start).performClick();
        Intent pick = host.getNextStartedActivityForResult().intent;
        // Answers the pick with a file URI built from the given path.
        host.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(photo))));

        // After the pick, the launcher asks for a crop; that request's intent builds the crop
        // screen and later receives its result.
        Intent cropIntent = host.getNextStartedActivityForResult().intent;
        Activity crop = Robolectric.buildActivity(CropImageActivity.class, cropIntent).setup().get();
        shot(crop, "2-crop");
        // The user confirms the crop with its button.
        ViewGroup cropLayout = (ViewGroup) ((ViewGroup) crop.findViewById(android.R.id.content)).getChildAt(0);
        cropLayout.getChildAt(1).performClick();
        // The crop's own result code and intent go back to the launcher, after which it starts the
        // edit screen.
        host.receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());

        Intent editIntent = host.getNextStartedActivity();
        Activity edit = Robolectric.buildActivity(EditActivity.class, editIntent).setup().get();
        AppFlow.idle();
        shot(edit, "3-edit");
    }

    static void shot(Activity activity, String name) throws Exception {
        SCREENS.mkdirs();
        View view = activity.getWindow().getDecorView();
        // Needs a laid-out decor view; a width or height of 0 makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(SCREENS, name + ".png"))) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

/*
 * Launcher activity that only starts other screens and never keeps an image itself. Both buttons
 * share one click handler that tells them apart by view id. The photo moves from the gallery to
 * the crop library and then to EditActivity only through onActivityResult, keyed by request code.
 * A referrer, when present, is reported once per onCreate.
 */
package run.photo.editor.birthday.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.standlib.crop.CropImage;
import com.standlib.crop.CropImageView;

import run.photo.editor.birthday.R;
import run.photo.editor.birthday.utils.Tracker;

/**
 * Start screen. "Start" picks a photo (code 1), crops it 1:1 (code 203) and opens the edit screen
 * with the cropped Uri as FINAL_URI; "Creations" opens the saved creations.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Set only when onCreate sees a referrer, so it stays null otherwise; the Tracker stores the
     * server's answer in its own response field.
     */
    Tracker tracker;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        findViewById(R.id.btn_start).setOnClickListener(this);
        findViewById(R.id.btn_creations).setOnClickListener(this);
        // Reports the app that started this one, when Android names it.
        Uri referrer = getReferrer();
        if (referrer != null) {
            tracker = new Tracker(this);
            tracker.track(referrer.getHost());
        }
    }

    @Override
    public void onClick(View v) {
        // Every click that is not the start button opens the creations list, so any new button
        // registered with this listener would land in that branch.
        if (v.getId() == R.id.btn_start) {
            Intent intent = new Intent(Intent.ACTION_PICK);
            // ACTION_PICK on the external image collection lets the user choose a gallery photo;
            // the chosen Uri comes back as data.getData() under request code 1.
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, 1);
        } else {
            startActivity(new Intent(this, CreationActivity.class));
        }
    }

    /**
     * Code 1 sends the picked photo to the crop screen the way EditActivity.cropImage does; 203
     * opens the edit screen with the crop, or shows a toast when the crop failed (204).
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or crop matches no branch and does nothing.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // The chained calls set the crop options, a(1, 1) fixing the square ratio, and the
            // final a(this) starts the crop screen for a result on this activity.
            CropImage.a(data.getData())
                    .a(CropImageView.c_2.ON)
                    .e(false)
                    .d(true)
                    .a(1, 1)
                    .a(this);
        } else if (requestCode == 203 && resultCode == RESULT_OK) {
            Intent intent = new Intent(this, EditActivity.class);
            // The crop result's g() is passed as a string, which EditActivity reads under
            // FINAL_URI.
            intent.putExtra("FINAL_URI", CropImage.a(data).g().toString());
            startActivity(intent);
        } else if (requestCode == 203 && resultCode == 204) {
            Toast.makeText(this, R.string.error_went_wrong, Toast.LENGTH_LONG).show();
        }
    }
}

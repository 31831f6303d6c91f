/*
 * Permission gate shared by screens: a subclass calls requestPermissionsIfNeeded with a request
 * code of its choosing. It then receives exactly one of onPermissionsGranted or
 * onPermissionsDenied for that code, either at once or after Android's dialog answers. How storage
 * permissions are asked is left to each subclass.
 */
package run.photo.editor.birthday.activity;

import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

/**
 * Base screen that asks Android for permissions and reports the answer per request code.
 */
public abstract class RuntimePermissionsActivity extends AppCompatActivity {

    /**
     * Calls onPermissionsGranted(code) at once when every permission is already granted, else
     * asks Android for them; the answer comes to onRequestPermissionsResult.
     */
    public void requestPermissionsIfNeeded(String[] permissions, int code) {
        for (String permission : permissions) {
            // The first missing permission triggers one request for the whole array, so
            // permissions already held are asked again alongside it and are answered together.
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, code);
                return;
            }
        }
        // Reached only when the loop found nothing missing, which includes an empty array.
        onPermissionsGranted(code);
    }

    /**
     * Granted only when every permission was granted; an interrupted request (no results) counts
     * as denied.
     */
    @Override
    public void onRequestPermissionsResult(int code, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(code, permissions, grantResults);
        // Starting from length > 0 makes an empty answer a denial; for example {GRANTED, DENIED}
        // clears granted at the second entry, so onPermissionsDenied runs.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            onPermissionsGranted(code);
        } else {
            onPermissionsDenied(code);
        }
    }

    /**
     * Called with the caller's own code, so one subclass can tell several requests apart.
     */
    public abstract void onPermissionsGranted(int code);

    public abstract void onPermissionsDenied(int code);

    public abstract void requestStoragePermissions();
}

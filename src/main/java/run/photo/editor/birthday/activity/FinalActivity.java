/*
 * Shows the merged picture and offers a confirm dialog before saving it as a creation.
 */
package run.photo.editor.birthday.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import run.photo.editor.birthday.R;
import run.photo.editor.birthday.utils.BitmapUtils;

/**
 * Result screen. Shows the picture merged on the edit screen (BitmapUtils.savedBitmap); its save
 * button asks first, and YES (FinalDialogListener) stores the picture as a creation.
 */
public class FinalActivity extends AppCompatActivity implements View.OnClickListener {
    ImageView finalImage;
    Button saveButton;
    Bitmap currentBitmap;
    FinalActionHandler actionHandler;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_final);
        finalImage = findViewById(R.id.image_final);
        saveButton = findViewById(R.id.btn_save_final);
        saveButton.setOnClickListener(this);
        actionHandler = new FinalActionHandler(this);
        // Reads the shared static bitmap once, when the screen is created.
        currentBitmap = BitmapUtils.savedBitmap;
        finalImage.setImageBitmap(currentBitmap);
    }

    /**
     * Opens the save dialog; YES (FinalDialogListener) stores the picture, CANCEL just closes it.
     */
    @Override
    public void onClick(View v) {
        // The cancel listener is null, so CANCEL only dismisses the dialog.
        CreationActivity.showConfirmDialog(this, R.string.native_confirmationtitle, R.string.final_savemessage, new FinalDialogListener(this), null);
    }
}

package run.photo.editor.birthday.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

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
    InterstitialActionHandler interstitialAd;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_final);
        finalImage = findViewById(R.id.image_final);
        saveButton = findViewById(R.id.btn_save_final);
        saveButton.setOnClickListener(this);
        interstitialAd = new InterstitialActionHandler(this);
        currentBitmap = BitmapUtils.savedBitmap;
        finalImage.setImageBitmap(currentBitmap);
    }

    /**
     * Opens the save dialog, built like the confirm dialog of EditActivity without its check box.
     */
    @Override
    public void onClick(View v) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, R.style.AlertNativeStyle);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.native_dialoglayout, null);
        CheckBox deleteCheckBox = dialogView.findViewById(R.id.chk_deletecreation);
        TextView titleTextView = dialogView.findViewById(R.id.txt_titleAlert);
        TextView titleMessageView = dialogView.findViewById(R.id.txt_titleMessage);
        titleTextView.setText(R.string.native_confirmationtitle);
        titleMessageView.setText(R.string.final_savemessage);
        deleteCheckBox.setVisibility(View.GONE);
        alertDialogBuilder.setView(dialogView);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton("YES", new FinalDialogListener(this));
        // A button without a listener just closes the dialog.
        alertDialogBuilder.setNegativeButton("CANCEL", null);
        alertDialogBuilder.show();
    }
}

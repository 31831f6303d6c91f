// Stand-in for the crop library, which is not served: its crop screen. It cuts the centred largest
// part of the asked aspect from the source image, writes it to the app's cache and shows it with a
// "Crop" button that answers RESULT_OK with the file's Uri; any failure answers 204 at once.
package com.standlib.crop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class CropImageActivity extends Activity implements View.OnClickListener {
    Uri resultUri;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        try {
            Intent intent = getIntent();
            int aspectX = intent.getIntExtra(CropImage.ASPECT_X, 0);
            int aspectY = intent.getIntExtra(CropImage.ASPECT_Y, 0);
            Bitmap source;
            try (InputStream in = getContentResolver().openInputStream((Uri) intent.getParcelableExtra(CropImage.SOURCE))) {
                source = BitmapFactory.decodeStream(in);
            }
            // Full width when the image is not wider than the aspect, else full height.
            int width = Math.min(source.getWidth(), source.getHeight() * aspectX / aspectY);
            int height = width * aspectY / aspectX;
            Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2, width, height);
            File file = File.createTempFile("crop", ".png", getCacheDir());
            try (FileOutputStream out = new FileOutputStream(file)) {
                cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            resultUri = Uri.fromFile(file);

            ImageView imageView = new ImageView(this);
            imageView.setImageBitmap(cropped);
            Button cropButton = new Button(this);
            cropButton.setText("Crop");
            cropButton.setOnClickListener(this);
            LinearLayout layout = new LinearLayout(this);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.addView(imageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
            layout.addView(cropButton);
            setContentView(layout);
        } catch (Exception e) {
            e.printStackTrace();
            setResult(204);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        setResult(RESULT_OK, new Intent().putExtra(CropImage.RESULT, resultUri));
        finish();
    }
}

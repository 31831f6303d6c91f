// Stand-in for the crop library, which is not served: a builder that starts the stand-in's crop
// screen for result 203, and the reader of that screen's answer.
package com.standlib.crop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class CropImage {
    static final String SOURCE = "CROP_SOURCE";
    static final String ASPECT_X = "CROP_ASPECT_X";
    static final String ASPECT_Y = "CROP_ASPECT_Y";
    static final String RESULT = "CROP_RESULT";

    /**
     * Starts a crop of the image at uri.
     */
    public static Builder a(Uri uri) {
        return new Builder(uri);
    }

    /**
     * The answer of the crop screen; null without an intent.
     */
    public static CropImageView.a_2 a(Intent intent) {
        if (intent == null) {
            return null;
        }
        return new CropImageView.a_2((Uri) intent.getParcelableExtra(RESULT));
    }

    /**
     * Crop settings. Guidelines and the two flags only shape the real library's touch screen,
     * which the stand-in has not, so they are taken and left unused.
     */
    public static class Builder {
        final Uri source;
        int aspectX;
        int aspectY;

        Builder(Uri source) {
            this.source = source;
        }

        public Builder a(CropImageView.c_2 guidelines) {
            return this;
        }

        public Builder e(boolean flag) {
            return this;
        }

        public Builder d(boolean flag) {
            return this;
        }

        /**
         * The aspect ratio of the cut, width to height.
         */
        public Builder a(int aspectX, int aspectY) {
            this.aspectX = aspectX;
            this.aspectY = aspectY;
            return this;
        }

        /**
         * Opens the crop screen; its answer comes back to the activity with request code 203.
         */
        public void a(Activity activity) {
            Intent intent = new Intent(activity, CropImageActivity.class);
            intent.putExtra(SOURCE, source);
            intent.putExtra(ASPECT_X, aspectX);
            intent.putExtra(ASPECT_Y, aspectY);
            activity.startActivityForResult(intent, 203);
        }
    }
}

// Stand-in for the crop library, which is not served: holds the guidelines setting and the crop
// result.
package com.standlib.crop;

import android.net.Uri;

public class CropImageView {

    /**
     * When the guidelines show.
     */
    public enum c_2 {
        ON
    }

    /**
     * The result of a crop.
     */
    public static class a_2 {
        final Uri uri;

        a_2(Uri uri) {
            this.uri = uri;
        }

        /**
         * The Uri of the cropped image.
         */
        public Uri g() {
            return uri;
        }
    }
}

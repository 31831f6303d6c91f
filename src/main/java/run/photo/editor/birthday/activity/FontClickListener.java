/*
 * On click, loads a font from the assets and applies it to AddtextActivity's preview text, keeping
 * the chosen index.
 */
package run.photo.editor.birthday.activity;

import android.graphics.Typeface;
import android.view.View;

import run.photo.editor.birthday.utils.BitmapUtils;

/**
 * Sets one of the fonts under assets "style/" on the preview text.
 */
class FontClickListener implements View.OnClickListener {

    final AddtextActivity activity;
    final int index;

    FontClickListener(AddtextActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        // The index selects the asset name in BitmapUtils.fontFiles, and the typeface is loaded
        // again from the assets on every click.
        Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "style/" + BitmapUtils.fontFiles[index]);
        activity.previewText.setTypeface(typeface);
        // The index is kept so the choice can be applied again later.
        activity.fontPosition = index;
    }
}

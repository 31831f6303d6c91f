/*
 * Passes a click on the sticker's opacity icon to the sticker's setTextOpacity.
 */
package run.photo.editor.birthday.StickUtils;

import android.view.View;

/**
 * Opens the opacity panel for the sticker.
 */
class StickerOpacityClickListener implements View.OnClickListener {

    final StickerView sticker;

    StickerOpacityClickListener(StickerView sticker) {
        this.sticker = sticker;
    }

    @Override
    public void onClick(View view) {
        sticker.setTextOpacity();
    }
}

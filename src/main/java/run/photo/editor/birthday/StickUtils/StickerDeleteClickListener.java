/*
 * Removes a sticker from its parent when its delete icon is clicked.
 */
package run.photo.editor.birthday.StickUtils;

import android.view.View;
import android.view.ViewGroup;

/**
 * Removes the sticker from its layer.
 */
class StickerDeleteClickListener implements View.OnClickListener {

    final StickerView sticker;

    StickerDeleteClickListener(StickerView sticker) {
        this.sticker = sticker;
    }

    @Override
    public void onClick(View view) {
        ((ViewGroup) sticker.getParent()).removeView(sticker);
    }
}

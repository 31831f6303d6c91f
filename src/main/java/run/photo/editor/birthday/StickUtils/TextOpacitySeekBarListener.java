/*
 * Maps the opacity seek bar to the alpha of the sticker's text view.
 */
package run.photo.editor.birthday.StickUtils;

import android.widget.SeekBar;

/**
 * Sets the text's opacity from the seek bar, 0 (clear) to 255 (opaque).
 */
class TextOpacitySeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final StickerTextView sticker;

    TextOpacitySeekBarListener(StickerTextView sticker) {
        this.sticker = sticker;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Converts 0..255 to the view alpha range 0..1; for example, 128 gives about 0.5.
        sticker.textView.setAlpha(progress / 255f);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}

/*
 * Shows the opacity panel for a clip art and ties the shared seek bar to that clip art. The seek
 * listener stores the progress in clipArt.alpha and applies it to the image background. Frozen
 * clip arts ignore the click.
 */
package run.photo.editor.birthday.StickUtils;

import android.view.View;
import android.widget.SeekBar;

/**
 * Opens the opacity panel (opacityLayout) for this clip art, as OpacityClickListener does for a
 * photo.
 */
class ClipArtOpacityClickListener implements View.OnClickListener {

    final ClipArt clipArt;

    ClipArtOpacityClickListener(ClipArt clipArt) {
        this.clipArt = clipArt;
    }

    @Override
    public void onClick(View v) {
        if (!clipArt.frozen) {
            // Hides the other menus so that only the opacity panel stays open.
            clipArt.navigationMenu.setVisibility(View.GONE);
            clipArt.shapeMenu.setVisibility(View.GONE);
            clipArt.frameMenu.setVisibility(View.GONE);
            clipArt.effectMenu.setVisibility(View.GONE);
            clipArt.opacityLayout.setVisibility(View.VISIBLE);
            // The shared seek bar drives the clip art clicked last.
            clipArt.opacitySeekBar.setOnSeekBarChangeListener(new SeekListener(clipArt));
        }
    }

    /**
     * Uses the progress as the alpha of the art (the image's background), 0 to 255.
     */
    static class SeekListener implements SeekBar.OnSeekBarChangeListener {

        final ClipArt clipArt;

        SeekListener(ClipArt clipArt) {
            this.clipArt = clipArt;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // alpha is kept on the clip art, so the current value can be read back later.
            clipArt.alpha = progress;
            // mutate() keeps the alpha off other clip arts made from the same drawable.
            clipArt.clipArtImage.getBackground().mutate().setAlpha(clipArt.alpha);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }
}

/*
 * Removes a clip art from the layout when its delete handle is clicked. Nothing happens while the
 * clip art is frozen.
 */
package run.photo.editor.birthday.StickUtils;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * Removes the clip art from its parent, as ShapeDeleteListener does for a photo.
 */
class ClipArtDeleteClickListener implements View.OnClickListener {

    final ClipArt clipArt;

    ClipArtDeleteClickListener(ClipArt clipArt) {
        this.clipArt = clipArt;
    }

    @Override
    public void onClick(View view) {
        if (!clipArt.frozen) {
            clipArt.parentLayout = (RelativeLayout) clipArt.getParent();
            // The parent's click runs before the clip art is removed.
            clipArt.parentLayout.performClick();
            // The container is removed, not the clip art view itself.
            clipArt.parentLayout.removeView(clipArt.container);
        }
    }
}

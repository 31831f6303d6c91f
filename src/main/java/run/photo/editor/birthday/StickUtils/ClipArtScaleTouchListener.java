/*
 * Resizes a clip art from its scale handle. ACTION_DOWN stores the raw finger position, the start
 * size and the start margins. ACTION_MOVE turns the finger's displacement into width and height
 * changes along the art's own rotated axes. offsetX/offsetY are also written by the rotate
 * listener, so each gesture relies on its own DOWN.
 */
package run.photo.editor.birthday.StickUtils;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Scales the clip art from its scale handle, as ShapeScaleListener does for a photo. The art
 * grows on both sides around its center and keeps at least 250 px per axis.
 */
class ClipArtScaleTouchListener implements View.OnTouchListener {

    final ClipArt clipArt;
    /**
     * Container size at ACTION_DOWN. Each move computes from it, not from the previous move.
     */
    int startWidth;
    int startHeight;

    ClipArtScaleTouchListener(ClipArt clipArt) {
        this.clipArt = clipArt;
    }

    /**
     * On ACTION_DOWN offsetX/offsetY take the raw down point and startX/startY the margins.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (!clipArt.frozen) {
            // Raw screen coordinates, so the container changing size under the finger does not
            // disturb the displacement.
            int x = (int) event.getRawX();
            int y = (int) event.getRawY();
            clipArt.layoutParams = (RelativeLayout.LayoutParams) clipArt.container.getLayoutParams();

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    clipArt.container.invalidate();
                    clipArt.offsetX = x;
                    clipArt.offsetY = y;
                    startWidth = clipArt.container.getWidth();
                    startHeight = clipArt.container.getHeight();
                    clipArt.startX = clipArt.layoutParams.leftMargin;
                    clipArt.startY = clipArt.layoutParams.topMargin;
                    break;

                case MotionEvent.ACTION_MOVE:
                    // The displacement projected on the art's rotated axes.
                    float angle = (float) Math.toDegrees(Math.atan2(y - clipArt.offsetY, x - clipArt.offsetX));
                    if (angle < 0)
                        angle += 360;
                    int dx = x - clipArt.offsetX;
                    int dy = y - clipArt.offsetY;
                    // The distance times the cosine of the angle relative to the rotation projects
                    // the displacement onto the art's x axis; the sine gives its y axis. Example:
                    // with rotation 0, a drag of 30 px right gives xm 30 and ym 0.
                    int xm = (int) (Math.sqrt(dx * dx + dy * dy) * Math.cos(Math.toRadians(angle - clipArt.container.getRotation())));
                    int ym = (int) (Math.sqrt(dx * dx + dy * dy) * Math.sin(Math.toRadians(angle - clipArt.container.getRotation())));

                    // Doubling the projection while moving the margin back by it grows both sides
                    // equally. A 30 px drag on a 300 px width gives 360 px, with the left margin
                    // 30 px smaller, so the centre stays put.
                    int newWidth = startWidth + 2 * xm;
                    int newHeight = startHeight + 2 * ym;

                    // A size of 250 px or less is ignored for that axis.
                    if (newWidth > 250) {
                        clipArt.layoutParams.width = newWidth;
                        clipArt.layoutParams.leftMargin = clipArt.startX - xm;
                    }
                    if (newHeight > 250) {
                        clipArt.layoutParams.height = newHeight;
                        clipArt.layoutParams.topMargin = clipArt.startY - ym;
                    }

                    // Margins and size apply together in one layout pass.
                    clipArt.container.setLayoutParams(clipArt.layoutParams);
                    // Fires the container's long-click handling on every move.
                    clipArt.container.performLongClick();
                    break;
            }
        }
        return true;
    }
}

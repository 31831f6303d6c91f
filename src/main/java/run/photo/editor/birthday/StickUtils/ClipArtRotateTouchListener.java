/*
 * Turns a clip art around its centre while the finger drags its rotate handle. ACTION_DOWN stores
 * the start rotation, the centre and the finger's offset in the shared clip art fields. Each
 * ACTION_MOVE turns the container by the angle swept since DOWN, so every gesture must begin with
 * DOWN.
 */
package run.photo.editor.birthday.StickUtils;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Rotates the clip art around its center from its rotate handle, as ShapeRotateListener does
 * for a photo.
 */
class ClipArtRotateTouchListener implements View.OnTouchListener {

    final ClipArt clipArt;

    ClipArtRotateTouchListener(ClipArt clipArt) {
        this.clipArt = clipArt;
    }

    /**
     * On ACTION_DOWN rotation keeps the start angle, pivotX/pivotY the center in parent
     * coordinates and offsetX/offsetY the vector from the center to the finger, y flipped.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (!clipArt.frozen) {
            clipArt.layoutParams = (RelativeLayout.LayoutParams) clipArt.container.getLayoutParams();
            clipArt.parentLayout = (RelativeLayout) clipArt.getParent();
            int[] loc = new int[2];
            clipArt.parentLayout.getLocationOnScreen(loc);
            // Finger position relative to the parent, the same frame as the layout margins used
            // for the centre.
            int x = (int) event.getRawX() - loc[0];
            int y = (int) event.getRawY() - loc[1];

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    clipArt.container.invalidate();
                    clipArt.rotation = (int) clipArt.container.getRotation();
                    clipArt.pivotX = clipArt.layoutParams.leftMargin + clipArt.container.getWidth() / 2;
                    clipArt.pivotY = clipArt.layoutParams.topMargin + clipArt.container.getHeight() / 2;
                    clipArt.offsetX = x - clipArt.pivotX;
                    // y is flipped so that atan2 measures angles counter-clockwise, as in
                    // mathematics.
                    clipArt.offsetY = clipArt.pivotY - y;
                    break;

                case MotionEvent.ACTION_MOVE:
                    // Example: the finger goes down 100 px right of the centre (angle1 0) and
                    // moves to 100 px above it (angle2 90). eventAngle is -90, which becomes 270,
                    // a quarter turn counter-clockwise in View terms.
                    double angle1 = Math.toDegrees(Math.atan2(clipArt.offsetY, clipArt.offsetX));
                    double angle2 = Math.toDegrees(Math.atan2(clipArt.pivotY - y, x - clipArt.pivotX));
                    // Start minus current math angle gives clockwise degrees, as View rotation
                    // turns.
                    int eventAngle = (int) (angle1 - angle2);
                    if (eventAngle < 0)
                        eventAngle += 360;
                    // The modulo keeps the sum under 360 whenever the start rotation and the added
                    // angle are not negative.
                    clipArt.container.setRotation((clipArt.rotation + eventAngle) % 360);
                    break;
            }
        }
        return true;
    }
}

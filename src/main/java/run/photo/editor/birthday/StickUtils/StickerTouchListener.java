/*
 * Handles drag and scale-rotate gestures on a sticker. The gesture state sits in public fields of
 * the sticker, so the DOWN of each gesture must come before its MOVEs. A drag moves the sticker by
 * the finger's delta each event. A scale-rotate works from the centre, the distance and the angle
 * captured at DOWN, so a move always measures against the start of the gesture, never against the
 * previous event.
 */
package run.photo.editor.birthday.StickUtils;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touches on a sticker and on its scale icon, told apart by the view's tag. Dragging the sticker
 * moves it; dragging the scale icon scales and rotates the sticker about its centre. Both use
 * raw screen coordinates, which do not move with the sticker.
 */
class StickerTouchListener implements View.OnTouchListener {

    final StickerView sticker;

    StickerTouchListener(StickerView sticker) {
        this.sticker = sticker;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if ("iv_scale".equals(view.getTag())) {
            scaleAndRotate(event);
        } else {
            drag(event);
        }
        // Consuming every event keeps the following MOVE events arriving.
        return true;
    }

    /**
     * On DOWN the sticker's click runs first (it hides every handle on the edit screen), then
     * this sticker shows its handles and comes to the front.
     */
    private void drag(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                sticker.performClick();
                sticker.setControlItemsVisible();
                sticker.bringToFront();
                sticker.lastX = event.getRawX();
                sticker.lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Adds the finger's travel since the last event, then moves the reference point,
                // so deltas never add up twice. Example: lastX 100 and raw 112 move the sticker 12
                // px right.
                sticker.setX(sticker.getX() + event.getRawX() - sticker.lastX);
                sticker.setY(sticker.getY() + event.getRawY() - sticker.lastY);
                sticker.lastX = event.getRawX();
                sticker.lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                // The end of a drag is reported only on UP; CANCEL is not handled here.
                sticker.onMoveEnd();
                break;
        }
    }

    /**
     * The scale follows the finger's distance to the centre and the rotation its angle, both
     * relative to where the finger went down. Scale and rotation pivot on the sticker's centre,
     * so it stays in place.
     */
    private void scaleAndRotate(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                int[] location = new int[2];
                ((View) sticker.getParent()).getLocationOnScreen(location);
                // The centre in screen coordinates is the parent's screen position, plus the
                // sticker's x (which includes its translation), plus half its width. This puts it
                // in the same frame as getRawX.
                sticker.centerX = location[0] + sticker.getX() + sticker.getWidth() / 2.0d;
                sticker.centerY = location[1] + sticker.getY() + sticker.getHeight() / 2.0d;
                // Scale and rotation at DOWN are the base that each move multiplies or offsets.
                sticker.initialScale = sticker.getScaleX();
                sticker.startRotation = sticker.getRotation();
                sticker.startScale = (float) sticker.distance(sticker.centerX, sticker.centerY, event.getRawX(), event.getRawY());
                sticker.startAngle = Math.toDegrees(Math.atan2(event.getRawY() - sticker.centerY, event.getRawX() - sticker.centerX));
                break;
            case MotionEvent.ACTION_MOVE:
                sticker.endScale = (float) sticker.distance(sticker.centerX, sticker.centerY, event.getRawX(), event.getRawY());
                sticker.endAngle = Math.toDegrees(Math.atan2(event.getRawY() - sticker.centerY, event.getRawX() - sticker.centerX));
                // The new scale is the old one times the distance ratio. Example: starting at
                // scale 1 with the finger 100 px from the centre, moving it to 150 px gives scale
                // 1.5.
                sticker.lastScale = sticker.initialScale * sticker.endScale / sticker.startScale;
                // Screen y points down, so the atan2 angle grows clockwise, the same direction as
                // View rotation. Adding the change turns the sticker with the finger.
                sticker.lastRotation = (float) (sticker.startRotation + sticker.endAngle - sticker.startAngle);
                sticker.setScaleX(sticker.lastScale);
                sticker.setScaleY(sticker.lastScale);
                sticker.setRotation(sticker.lastRotation);
                break;
        }
    }
}

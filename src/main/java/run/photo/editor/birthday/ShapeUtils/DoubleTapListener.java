package run.photo.editor.birthday.ShapeUtils;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Double tap detector class
 * Listens to the double tap event of the shape; currently does not consume it
 */
class DoubleTapListener extends GestureDetector.SimpleOnGestureListener {
    final ShapeDragListener dragListener;

    DoubleTapListener(ShapeDragListener dragListener) {
        super();
        this.dragListener = dragListener;
    }

    /**
     * Returning false leaves the double tap unconsumed, so it triggers nothing.
     */
    @Override
    public boolean onDoubleTap(MotionEvent e) {

        return false;
    }

}

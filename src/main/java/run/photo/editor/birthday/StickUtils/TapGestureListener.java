/*
 * Gesture callback for ClipArtTouchListener's detector; it reports double taps as unhandled and
 * keeps the SimpleOnGestureListener defaults for every other gesture.
 */
package run.photo.editor.birthday.StickUtils;

import android.view.GestureDetector;
import android.view.MotionEvent;

class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
    final ClipArtTouchListener touchListener;

    TapGestureListener(ClipArtTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public boolean onDoubleTap(MotionEvent motionEvent) {
        return false;
    }
}

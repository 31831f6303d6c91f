/*
 * Moves a shape by dragging it. On touch down it brings the shape to the front and records where
 * the finger sits relative to the shape's margins. On each move it sets new margins from the raw
 * screen position minus that offset, within bounds that keep part of the shape over its parent. It
 * also passes every event to a gesture detector built around DoubleTapListener.
 */
package run.photo.editor.birthday.ShapeUtils;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import run.photo.editor.birthday.R;

/**
 * ShapeView drag listener
 * Process shape events such as shape drag and double tap
 */
class ShapeDragListener implements View.OnTouchListener{

    final ShapeView shape;
    final GestureDetector detector;

    ShapeDragListener(ShapeView shape)
    {
        this.shape = shape;
        // The detector reports double taps to DoubleTapListener, whose onDoubleTap returns false.
        detector = new GestureDetector(shape.context, new DoubleTapListener(this));
    }
    @SuppressWarnings("deprecation")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The controls are shown on any touch, even when the shape is frozen.
        shape.showControls();

        if(!shape.frozen) {

            detector.onTouchEvent(event);
            switch (event.getAction()) {

                case MotionEvent.ACTION_DOWN:

                    shape.shapeLayout.invalidate();

                    shape.shapeLayout.bringToFront();

                    shape.shapeLayout.performClick();

                    // Stores the gap between finger and margin. A touch at raw x 300 with left
                    // margin 100 gives an offset of 200, so a later move to 350 sets the margin to
                    // 250.
                    shape.touchOffsetX = (int) (event.getRawX() - shape.layoutParams.leftMargin);
                    shape.touchOffsetY = (int) (event.getRawY() - shape.layoutParams.topMargin);


                    break;

                case MotionEvent.ACTION_UP:

                    break;

                case MotionEvent.ACTION_MOVE:

                    int x = (int) event.getRawX();
                    int y = (int) event.getRawY();

                    shape.parentLayout = (RelativeLayout) shape.getParent();

                    // The left margin must stay above minus two thirds of the width and below the
                    // parent width minus a third of the width. For a 300-wide shape in a 900-wide
                    // parent that is (-200, 800), so at least a third of the shape stays inside.
                    if (x - shape.touchOffsetX > -(shape.shapeLayout.getWidth() * 2 / 3) && (x - shape.touchOffsetX < shape.parentLayout.getWidth() - shape.shapeLayout.getWidth() / 3)) {
                        shape.layoutParams.leftMargin = x - shape.touchOffsetX;
                    }

                    if (y - shape.touchOffsetY > -(shape.shapeLayout.getHeight() * 2 / 3) && (y - shape.touchOffsetY < shape.parentLayout.getHeight() - shape.shapeLayout.getHeight() / 3)) {
                        shape.layoutParams.topMargin = y - shape.touchOffsetY;
                    }
                    // The right and bottom margins are reset to the resource value on every move.
                    shape.layoutParams.rightMargin = shape.context.getResources().getInteger(R.integer.layout_group_margin);
                    shape.layoutParams.bottomMargin = shape.context.getResources().getInteger(R.integer.layout_group_margin);

                    shape.shapeLayout.setLayoutParams(shape.layoutParams);

                    break;

            }
        }
        // Returns true even when frozen, so the view keeps getting the rest of each gesture.
        return true;
    }
}

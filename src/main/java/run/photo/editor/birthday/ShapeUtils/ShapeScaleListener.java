/*
 * Resizes a shape while its scale button is dragged. Touch down records the raw finger position,
 * the layout's size and its margins. Each move projects the drag onto the shape's rotated axes,
 * grows each side by twice that amount and moves the margin back by the same amount, so the shape
 * grows about its centre. It shares touchOffsetX and touchOffsetY with the drag and rotate
 * listeners; here they hold the raw down position.
 */
package run.photo.editor.birthday.ShapeUtils;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Clipart scale event listener
 */
class ShapeScaleListener implements View.OnTouchListener{

    final ShapeView shape;

    ShapeScaleListener(ShapeView shape)
    {
        this.shape = shape;
    }

    @SuppressLint("NewApi")
    @Override
    public boolean onTouch(View view, MotionEvent event) {

        if(!shape.frozen) {

            int x = (int) event.getRawX();
            int y = (int) event.getRawY();

            // The params are read again from the layout so the changes below act on the ones the
            // layout uses.
            shape.layoutParams = (RelativeLayout.LayoutParams) shape.shapeLayout.getLayoutParams();

            switch (event.getAction())
            {

                case MotionEvent.ACTION_DOWN:

                    shape.shapeLayout.invalidate();

                    // Unlike the drag listener, these fields hold the absolute down position here,
                    // not an offset.
                    shape.touchOffsetX = x;
                    shape.touchOffsetY = y;

                    shape.startWidth = shape.shapeLayout.getWidth();
                    shape.startHeight =  shape.shapeLayout.getHeight();

                    int[] loc = new int[2];
                    shape.shapeLayout.getLocationOnScreen(loc);

                    // The start margins let each move be computed from the touch-down state, not
                    // from the result of the previous move.
                    shape.startLeftMargin = shape.layoutParams.leftMargin;
                    shape.startTopMargin = shape.layoutParams.topMargin;


                    break;

                case MotionEvent.ACTION_UP:

                    break;

                case MotionEvent.ACTION_MOVE:
                    // This is the direction of the drag in screen degrees, wrapped to 0 to 360
                    // below. Subtracting the shape's rotation turns it into a direction relative
                    // to the shape.
                    float angle = (float) Math.toDegrees(Math.atan2(y - shape.touchOffsetY, x - shape.touchOffsetX));
                    int xm, ym;
                    if (angle < 0)
                        angle += 360;


                    // Projects the drag distance onto the shape's rotated x axis. At rotation 0, a
                    // drag of (30, 40) has length 50 at 53.13 degrees, and 50 times cos 53.13
                    // degrees gives 30.
                    xm = (int) (Math.sqrt((x - shape.touchOffsetX) * (x - shape.touchOffsetX) + (y - shape.touchOffsetY) * (y - shape.touchOffsetY)) * Math.cos(Math.toRadians(angle - shape.shapeLayout.getRotation())));
                    // Projects the same full distance onto the rotated y axis. At rotation 0,
                    // (30,40) gives 50 * sin 53.13° = 40.
                    ym = (int) (Math.sqrt((x - shape.touchOffsetX) * (x - shape.touchOffsetX) + (y - shape.touchOffsetY) * (y - shape.touchOffsetY)) * Math.sin(Math.toRadians(angle - shape.shapeLayout.getRotation())));

                    // Both sides grow, so the width gains 2 * xm while the left margin moves by
                    // xm. A start width of 500 with xm 30 gives 560 and shifts the shape 30 to the
                    // left, keeping its centre.
                    int newWidth = shape.startWidth + 2*xm;
                    int newHeight = shape.startHeight + 2*ym;

                    // A new size is applied only above 250, and width and height are checked
                    // separately, so one can stop while the other still changes.
                    if (newWidth > 250) {
                        shape.layoutParams.width = newWidth;
                        shape.layoutParams.leftMargin = shape.startLeftMargin - xm;
                    }
                    if (newHeight > 250) {
                        shape.layoutParams.height = newHeight;
                        shape.layoutParams.topMargin = shape.startTopMargin - ym;
                    }

                    shape.shapeLayout.setLayoutParams(shape.layoutParams);
                    // A long click is fired on the shape layout after each resize step.
                    shape.shapeLayout.performLongClick();

                    break;
            }
        }
        // Returns true even when frozen, so the button keeps getting the moves of this gesture.
        return true;
    }
}

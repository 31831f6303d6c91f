/*
 * Rotates a shape while its rotate button is dragged. Touch down records the current rotation, the
 * shape's centre in parent coordinates and the finger's vector from that centre. Each move
 * compares the angle of that first vector with the current one and adds the difference to the
 * starting rotation.
 */
package run.photo.editor.birthday.ShapeUtils;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Clipart rotate event listener
 * Rotate the clipart when the rotateButton is touched
 */
class ShapeRotateListener implements View.OnTouchListener{

    final ShapeView shape;

    ShapeRotateListener(ShapeView shape)
    {
        this.shape = shape;
    }

    @SuppressLint("NewApi")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if(!shape.frozen) {

            shape.layoutParams = (RelativeLayout.LayoutParams) shape.shapeLayout.getLayoutParams();

            shape.parentLayout = (RelativeLayout) shape.getParent();
            int[] loc = new int[2];
            shape.parentLayout.getLocationOnScreen(loc);
            // The touch is converted from screen to parent coordinates so it can be compared with
            // the margins used for the pivot.
            int x = ((int) event.getRawX()-loc[0]);
            int y = ((int) event.getRawY()-loc[1]);



            switch (event.getAction())
            {

                case MotionEvent.ACTION_DOWN:

                    shape.shapeLayout.invalidate();

                    shape.startRotation = shape.shapeLayout.getRotation();

                    // The pivot is the shape's centre: a left margin of 100 and a width of 300
                    // give pivotX 250.
                    shape.pivotX = shape.layoutParams.leftMargin + shape.getWidth()/2;
                    shape.pivotY = shape.layoutParams.topMargin + shape.getHeight()/2;

                    shape.touchOffsetX = x - shape.pivotX;
                    // The y difference is flipped so that up counts as positive, which matches the
                    // angle convention of atan2.
                    shape.touchOffsetY = shape.pivotY - y;


                    break;

                case MotionEvent.ACTION_UP:

                    break;

                case MotionEvent.ACTION_MOVE:

                    // The start angle minus the current angle is the clockwise turn. With a start
                    // offset of (100, 0), angle1 is 0; moving the finger straight below the pivot
                    // gives angle2 of -90, so the turn is 90 degrees clockwise, matching screen
                    // rotation.
                    double angle1 = Math.toDegrees(Math.atan2(shape.touchOffsetY, shape.touchOffsetX));
                    double angle2 = Math.toDegrees(Math.atan2(shape.pivotY-y,x - shape.pivotX));

                    // The int cast drops fractional degrees, and negative results are wrapped into
                    // 0 to 359.
                    int eventAngle = (int)(angle1-angle2);
                    if (eventAngle < 0)
                        eventAngle += 360;

                    // The new rotation is always measured from the rotation at touch down, so it
                    // does not build up errors across moves.
                    float newAngle = (shape.startRotation + eventAngle)% 360;


                    shape.shapeLayout.setRotation(newAngle);

                    break;
            }
        }
        return true;
    }

}

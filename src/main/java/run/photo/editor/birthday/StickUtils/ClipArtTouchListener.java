/*
 * Drags a ClipArt by rewriting the margins of its shared layoutParams. ACTION_DOWN records the
 * offset between the raw finger position and the current margins, and each ACTION_MOVE subtracts
 * that offset so the sticker keeps its grab point under the finger. Every event goes to the
 * GestureDetector first. The method always returns true, so the view keeps receiving the rest of
 * the gesture.
 */
package run.photo.editor.birthday.StickUtils;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import run.photo.editor.birthday.R;

class ClipArtTouchListener implements View.OnTouchListener {

    final GestureDetector gestureDetector;
    final ClipArt clipArt;

    ClipArtTouchListener(ClipArt clipArt) {
        this.clipArt = clipArt;
        this.gestureDetector = new GestureDetector(this.clipArt.context, new TapGestureListener(this));
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        // Controls are shown on every event, even while the clip art is frozen.
        this.clipArt.showControls();
        if (!this.clipArt.frozen) {
            this.gestureDetector.onTouchEvent(motionEvent);
            int rawX, rawY;
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    this.clipArt.container.invalidate();
                    // bringToFront raises the sticker above its sibling stickers, and performClick
                    // fires its click listener.
                    this.clipArt.container.bringToFront();
                    this.clipArt.container.performClick();
                    // With the finger at rawX 500 and leftMargin 300, the offset is 200. A later
                    // move to rawX 650 then gives leftMargin 450.
                    this.clipArt.dragOffsetX = (int) (motionEvent.getRawX() - this.clipArt.layoutParams.leftMargin);
                    this.clipArt.dragOffsetY = (int) (motionEvent.getRawY() - this.clipArt.layoutParams.topMargin);
                    break;
                case MotionEvent.ACTION_MOVE:
                    rawX = (int) motionEvent.getRawX();
                    rawY = (int) motionEvent.getRawY();
                    this.clipArt.parentLayout = (RelativeLayout) this.clipArt.getParent();
                    // A move on an axis is accepted only while at least a third of the sticker
                    // stays inside the parent; otherwise that axis keeps its old margin. With
                    // width 300 and parent width 1080, the accepted left margins are strictly
                    // between -200 and 980.
                    if (((rawX - this.clipArt.dragOffsetX) > (-((this.clipArt.container.getWidth() * 2) / 3))) && (rawX - this.clipArt.dragOffsetX) < (this.clipArt.parentLayout.getWidth() - (this.clipArt.container.getWidth() / 3))) {
                        this.clipArt.layoutParams.leftMargin = rawX - this.clipArt.dragOffsetX;
                    }
                    if (((rawY - this.clipArt.dragOffsetY) > (-((this.clipArt.container.getHeight() * 2) / 3))) && (rawY - this.clipArt.dragOffsetY) < (this.clipArt.parentLayout.getHeight() - (this.clipArt.container.getHeight() / 3))) {
                        this.clipArt.layoutParams.topMargin = rawY - this.clipArt.dragOffsetY;
                    }
                    // Right and bottom margins come from the layout_group_margin integer resource
                    // on every move.
                    this.clipArt.layoutParams.rightMargin = this.clipArt.context.getResources().getInteger(R.integer.layout_group_margin);
                    this.clipArt.layoutParams.bottomMargin = this.clipArt.context.getResources().getInteger(R.integer.layout_group_margin);
                    this.clipArt.container.setLayoutParams(this.clipArt.layoutParams);
                    break;
                default:
                    break;
            }
        }
        return true;
    }
}

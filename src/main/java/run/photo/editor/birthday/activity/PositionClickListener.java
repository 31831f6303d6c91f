/*
 * Handles a tap on a frame item: stores the item's position in EditActivity.selectedFrame, then
 * calls setFrameImage with it. The adapter's context must be an EditActivity, or the cast throws.
 */
package run.photo.editor.birthday.activity;

import android.view.View;

class PositionClickListener implements View.OnClickListener {
    final EditActivity.FrameAdapter owner;
    final int position;

    PositionClickListener(EditActivity.FrameAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        EditActivity activity = (EditActivity) owner.context;
        activity.selectedFrame = position;
        activity.setFrameImage(position);
    }
}

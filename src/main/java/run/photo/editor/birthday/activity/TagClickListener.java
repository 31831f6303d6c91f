/*
 * Holds the text screen so any number of swatch views can share one listener; the color comes from
 * each view, not from the listener.
 */
package run.photo.editor.birthday.activity;

import android.view.View;

/**
 * Colors the preview text with the color the tapped swatch carries as its tag.
 */
class TagClickListener implements View.OnClickListener {

    final AddtextActivity activity;

    TagClickListener(AddtextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Each swatch must carry an Integer tag: another type throws ClassCastException, and a
        // null tag throws NullPointerException when unboxed.
        activity.applyTextColor((Integer) view.getTag());
    }
}

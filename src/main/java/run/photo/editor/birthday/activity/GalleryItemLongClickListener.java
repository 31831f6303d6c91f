/*
 * A long press on a CreationActivity gallery cell sets the selection flag that
 * GalleryItemClickListener checks. It then shows the selection toolbar in place of the normal one
 * and selects the pressed cell.
 */
package run.photo.editor.birthday.activity;

import android.view.View;

/**
 * LongClickListener for gallery item in CreationActivity
 */
class GalleryItemLongClickListener implements View.OnLongClickListener {

	final CreationActivity.GalleryAdapter adapter;

	GalleryItemLongClickListener(CreationActivity.GalleryAdapter adapter) {
		this.adapter = adapter;

	}

	@Override
	public boolean onLongClick(View view) {
		adapter.activity.selectionMode = true;
		adapter.activity.normalToolbar.setVisibility(View.GONE);
		adapter.activity.selectionToolbar.setVisibility(View.VISIBLE);
		int index = adapter.activity.itemPicker.positionOf(view);
		adapter.activity.selectItem(index);
		// Returning true consumes the long press, so no click is delivered for the same touch.
		return true;
	}
}

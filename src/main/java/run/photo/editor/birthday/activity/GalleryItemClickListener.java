/*
 * Handles a tap on a CreationActivity gallery cell. Outside selection mode it opens
 * CreationViewActivity with the path, item count and position as extras. In selection mode it
 * passes the cell's index to selectItem instead.
 */
package run.photo.editor.birthday.activity;

import android.content.Intent;
import android.view.View;

/**
 * ClickListener for gallery item click in CreationActivity
 */
class GalleryItemClickListener implements View.OnClickListener {

	final CreationActivity.GalleryAdapter adapter;
	final CreationActivity.GalleryAdapter.GalleryViewHolder viewHolder;

	GalleryItemClickListener(CreationActivity.GalleryAdapter adapter, CreationActivity.GalleryAdapter.GalleryViewHolder viewHolder) {
		this.adapter = adapter;
		this.viewHolder = viewHolder;
	}

	@Override
	public void onClick(View view) {
		try {
			if (!adapter.activity.selectionMode) {
				Intent intent = new Intent(adapter.activity.getApplicationContext(), CreationViewActivity.class);
				// For example, tapping the third of 10 items sends size 10 and position 2 with the
				// activity's filePath.
				intent.putExtra("filepath", adapter.activity.filePath);
				intent.putExtra("size", adapter.items.size());
				intent.putExtra("position", viewHolder.getPosition());
				adapter.activity.startActivity(intent);
			} else {
				// In selection mode the index comes from itemPicker.positionOf on the tapped view,
				// not from the holder.
				int index = adapter.activity.itemPicker.positionOf(view);
				adapter.activity.selectItem(index);
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}

/*
 * Drops the current shape selection in EditActivity. It clears imageSelected, swaps a visible
 * opacity panel back to the navigation menu, and then refreshes the overlays.
 */
package run.photo.editor.birthday.activity;

import android.view.View;

class EditHideToolsClickListener implements View.OnClickListener {

	final EditActivity activity;

	EditHideToolsClickListener (EditActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.imageSelected = false;

		if (activity.opacityLayout.getVisibility() == View.VISIBLE) {
			activity.opacityLayout.setVisibility(View.GONE);
			activity.navigationMenu.setVisibility(View.VISIBLE);
		}

		activity.refreshOverlays();

	}
}

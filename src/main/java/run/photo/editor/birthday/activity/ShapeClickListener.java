/*
 * Makes the tapped shape view the current one in EditActivity. It marks an image as selected,
 * refreshes the overlays and closes a visible opacity panel. It then looks up the ShapeInfo whose
 * id equals the view's id and makes its thumbnail and layer the activity's working source.
 */
package run.photo.editor.birthday.activity;

import android.view.View;

import run.photo.editor.birthday.ShapeUtils.ShapeInfo;
import run.photo.editor.birthday.utils.BitmapUtils;

class ShapeClickListener implements View.OnClickListener {

	final EditActivity activity;

	ShapeClickListener(EditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		ShapeInfo shapeInfo;
		activity.imageSelected = true;
		activity.refreshOverlays();

		if (activity.opacityLayout.getVisibility() == View.VISIBLE) {
			activity.opacityLayout.setVisibility(View.GONE);
			activity.navigationMenu.setVisibility(View.VISIBLE);
		}

		for (int i = 0; i < BitmapUtils.shapeInfoList.size(); i++) {
			// If no entry matches, the selection flag is still set, but the index and bitmaps keep
			// their old values.
			if (BitmapUtils.shapeInfoList.get(i).getId() == view.getId()) {

				int shapeId = view.getId();
				// The view id itself is stored, not the list index, because EffectSelectListener
				// compares it against ShapeInfo ids.
				activity.setSelectedIndex(shapeId);
				shapeInfo = BitmapUtils.shapeInfoList.get(i);
				activity.originalBitmap = shapeInfo.getThumbnail();
				activity.pickState = shapeInfo.getLayer();

			}
		}
	}
}

/*
 * Handles the save dialog's positive button. It removes the editing controls and merges the edit
 * and sticker layouts into the shared BitmapUtils.savedBitmap, then continues to FinalActivity,
 * showing the interstitial first when one is loaded.
 */
package run.photo.editor.birthday.activity;

import android.content.DialogInterface;
import android.content.Intent;

import run.photo.editor.birthday.utils.BitmapUtils;

/**
 * ClickListener for positive response of save button in EditActivity
 */
class EditSaveClickListener implements DialogInterface.OnClickListener {

	final EditActivity activity;

	EditSaveClickListener(EditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		activity.clearShapeControls();
		activity.hideStickerControls();
		activity.clearClipArtControls();

		BitmapUtils.savedBitmap = BitmapUtils.combineLayers(activity.editLayout, activity.stickerLayout);

		// FinalActivity starts at once only when no ad is loaded, and the dialog is dismissed on
		// both paths.
		if (activity.interstitialAd.isLoaded()) {
			activity.interstitialAd.show();
		} else {
			Intent intent = new Intent(activity, FinalActivity.class);
			activity.startActivity(intent);
		}
		dialog.dismiss();
	}
}

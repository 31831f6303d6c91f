/*
 * Deletes the current image of CreationViewActivity when the dialog button is pressed. deleteImage
 * runs before the dialog is dismissed, so the deletion happens while the dialog is still shown.
 */
package run.photo.editor.birthday.activity;

import android.content.DialogInterface;

/**
 * Dialog click listener that deletes the image in CreationViewActivity
 */
class CreationViewDeleteClickListener implements DialogInterface.OnClickListener {

	final CreationViewActivity activity;

	CreationViewDeleteClickListener(CreationViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.deleteImage();
		dialog.dismiss();
	}
}

package run.photo.editor.birthday.activity;

import android.content.DialogInterface;

/**
 * Dialog click listener that runs the discard action of CreationActivity
 */
class CreationDiscardClickListener implements DialogInterface.OnClickListener {

	final CreationActivity activity;

	CreationDiscardClickListener(CreationActivity activity) {
		this.activity = activity;
	}

	/**
	 * Discards everything in CreationActivity before the dialog is dismissed.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.discardAll();
		dialog.dismiss();
	}
}

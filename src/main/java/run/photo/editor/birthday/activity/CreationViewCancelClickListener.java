package run.photo.editor.birthday.activity;

import android.content.DialogInterface;

/**
 * Dialog click listener of CreationViewActivity that only dismisses the dialog
 */
class CreationViewCancelClickListener implements DialogInterface.OnClickListener {

	final CreationViewActivity activity;

	CreationViewCancelClickListener(CreationViewActivity activity) {
		this.activity = activity;
	}

	/**
	 * Only dismisses the dialog; nothing is deleted.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}

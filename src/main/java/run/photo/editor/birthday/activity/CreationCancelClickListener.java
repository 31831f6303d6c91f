package run.photo.editor.birthday.activity;

import android.content.DialogInterface;

/**
 * Dialog click listener of CreationActivity that only dismisses the dialog
 */
class CreationCancelClickListener implements DialogInterface.OnClickListener {

	final CreationActivity activity;

	CreationCancelClickListener(CreationActivity activity) {
		this.activity = activity;
	}

	/**
	 * Only dismisses the dialog; the activity's state is left as it is.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}

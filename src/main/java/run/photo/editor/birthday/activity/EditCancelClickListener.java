package run.photo.editor.birthday.activity;

import android.content.DialogInterface;

/**
 * Dialog click listener of EditActivity that only dismisses the dialog
 */
class EditCancelClickListener implements DialogInterface.OnClickListener {

	final EditActivity activity;

	EditCancelClickListener(EditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}

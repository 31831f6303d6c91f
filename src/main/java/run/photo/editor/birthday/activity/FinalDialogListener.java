/*
 * On a dialog button press, passes FinalActivity's current bitmap with action "3" to its action
 * handler, prints any exception, then always dismisses the dialog.
 */
package run.photo.editor.birthday.activity;

import android.content.DialogInterface;

class FinalDialogListener implements DialogInterface.OnClickListener {
    final FinalActivity activity;
    
    FinalDialogListener(final FinalActivity finalActivity) {
        this.activity = finalActivity;
    }
    
    @Override
    public void onClick(final DialogInterface dialogInterface, final int which) {
        try {
            this.activity.actionHandler.handleAction(this.activity.currentBitmap, "3");
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        dialogInterface.dismiss();
    }
}

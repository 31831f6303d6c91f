/*
 * Stores each int passed to a into EditActivity.pendingCount, replacing the previous value.
 */
package run.photo.editor.birthday.activity;

class EffectProgressListener implements com.lyrebirdstudio.lyrebirdlibrary.o.b_2 {

	final EditActivity activity;

	EffectProgressListener(EditActivity activity){
		this.activity = activity;
	}

	@Override
	public void a(int pendingCount) {
		activity.pendingCount = pendingCount;
	}
}

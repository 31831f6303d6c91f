package run.photo.editor.birthday.activity;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

/**
 * Ad listener that opens FinalActivity when the ad is closed
 */
class EditAdListener extends AdListener {

	final EditActivity activity;

	EditAdListener (EditActivity activity){
		this.activity = activity;
	}

	/**
	 * Opens FinalActivity when the ad closes, then loads the next ad for a later save.
	 */
	@Override
	public void onAdClosed() {
		Intent intent = new Intent(activity, FinalActivity.class);
		activity.startActivity(intent);
		activity.loadAd();
	}

	@Override
	public void onAdLoaded() {

	}
}

package run.photo.editor.birthday.activity;

import com.google.android.gms.ads.AdListener;

/**
 * Ad listener that finishes CreationViewActivity when the ad is closed
 */
class CreationViewFinishAdListener extends AdListener {

	final CreationViewActivity activity;

	CreationViewFinishAdListener(CreationViewActivity activity) {
		this.activity = activity;
	}

	/**
	 * Closing the ad ends the activity and then clears its cache.
	 */
	@Override
	public void onAdClosed() {
		activity.finish();
		activity.clearCache();
	}

	@Override
	public void onAdLoaded() {

	}
}

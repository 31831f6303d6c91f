/*
 * Logs ad load success and failure for CreationActivity at error level under the tag "TAG". The
 * opened, left-application and closed callbacks do nothing, and the stored activity is never read
 * here.
 */
package run.photo.editor.birthday.activity;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

/**
 * Ad listener for CreationActivity
 */
class CreationAdListener extends AdListener {

	final CreationActivity activity;

	CreationAdListener (CreationActivity activity ){
		this.activity = activity;
	}

	@Override
	public void onAdLoaded() {
		Log.e("TAG", "onAdLoaded: loaded");
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		Log.e("TAG", "onAdFailedToLoad: fail");
	}

	@Override
	public void onAdOpened() {

	}

	@Override
	public void onAdLeftApplication() {

	}

	@Override
	public void onAdClosed() {

	}
}

// Stand-in for the ad services library, which is not served: the ad callbacks, all empty.
package com.google.android.gms.ads;

/**
 * Ad callbacks; a listener overrides the ones it needs. With this stand-in only
 * onAdFailedToLoad is ever called.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClosed() {
    }
}

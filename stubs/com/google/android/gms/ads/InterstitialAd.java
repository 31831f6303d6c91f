// Stand-in for the ad services library, which is not served: a full-screen ad that never loads.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Full-screen ad. It never loads, so callers take their no-ad path.
 */
public class InterstitialAd {
    String adUnitId;
    AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String id) {
        adUnitId = id;
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    /**
     * Tells the listener set so far, if any, that no ad came (error 3, no fill).
     */
    public void loadAd(AdRequest request) {
        // Nothing checks that an ad unit id was set, unlike the ads library, which throws then.
        if (adListener != null) {
            adListener.onAdFailedToLoad(3);
        }
    }

    public boolean isLoaded() {
        return false;
    }

    /**
     * Shows nothing: there is never a loaded ad.
     */
    public void show() {
    }
}

// Stand-in for the ad services library, which is not served: a banner view that stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Banner view for layouts. No ad ever loads, so it draws nothing.
 */
public class AdView extends View {
    AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    /**
     * Reads no adSize or adUnitId attributes, unlike the ads library's AdView.
     */
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    /**
     * Tells the listener set so far, if any, that no ad came (error 3, no fill).
     */
    public void loadAd(AdRequest request) {
        if (adListener != null) {
            adListener.onAdFailedToLoad(3);
        }
    }
}

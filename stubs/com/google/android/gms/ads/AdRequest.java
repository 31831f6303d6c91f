// Stand-in for the ad services library, which is not served: an ad request, never sent.
package com.google.android.gms.ads;

/**
 * A request for an ad. Nothing is fetched with it, so it carries nothing.
 */
public class AdRequest {

    /**
     * Builds an AdRequest; test devices are accepted and dropped, as no ad is ever served.
     */
    public static class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}

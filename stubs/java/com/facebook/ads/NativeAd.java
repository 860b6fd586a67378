/* Stand-in for Facebook Audience Network's NativeAd: loads with a well-formed placement id, else reports an error; NativeAdView renders it. */
package com.facebook.ads;

import android.content.Context;

import standin.Sdk;

public class NativeAd implements Ad {

    private final String placementId;
    private AdListener adListener;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        Sdk.post(new Runnable() {
            @Override
            public void run() {
                if (adListener == null) return;
                if (Sdk.hasId(placementId, Sdk.FACEBOOK_ID)) adListener.onAdLoaded(NativeAd.this);
                else adListener.onError(NativeAd.this, AdError.NO_FILL);
            }
        });
    }

    /**
     * This is empty in this stub; Audience Network's destroy releases the native ad's resources.
     */
    public void destroy() {
    }
}

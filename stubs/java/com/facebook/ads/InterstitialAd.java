/* Stand-in for Facebook Audience Network's InterstitialAd: loads with a well-formed placement id; show() reports displayed, then dismissed. */
package com.facebook.ads;

import android.content.Context;

import standin.Sdk;

public class InterstitialAd implements Ad {

    private final String placementId;
    private InterstitialAdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        Sdk.post(new Runnable() {
            @Override
            public void run() {
                loaded = Sdk.hasId(placementId, Sdk.FACEBOOK_ID);
                if (adListener == null) return;
                if (loaded) adListener.onAdLoaded(InterstitialAd.this);
                else adListener.onError(InterstitialAd.this, AdError.NO_FILL);
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        Sdk.post(new Runnable() {
            @Override
            public void run() {
                if (adListener == null) return;
                adListener.onInterstitialDisplayed(InterstitialAd.this);
                adListener.onInterstitialDismissed(InterstitialAd.this);
            }
        });
    }

    /**
     * This does nothing here, while Audience Network's destroy releases the interstitial and ends
     * further callbacks. So the listener can still be called after it.
     */
    public void destroy() {
    }
}

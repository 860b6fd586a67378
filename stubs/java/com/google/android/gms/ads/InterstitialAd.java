/* Stand-in for the Google Mobile Ads InterstitialAd: loads with a well-formed ad unit id; show() reports opened, then closed. */
package com.google.android.gms.ads;

import android.content.Context;

import standin.Sdk;

public class InterstitialAd {

    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * A missing ad unit id here gives onAdFailedToLoad, where Google Mobile Ads throws
     * IllegalStateException. The request itself is ignored.
     */
    public void loadAd(AdRequest request) {
        Sdk.post(new Runnable() {
            @Override
            public void run() {
                loaded = Sdk.hasId(adUnitId, Sdk.ADMOB_ID);
                if (adListener == null) return;
                if (loaded) adListener.onAdLoaded();
                else adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        Sdk.post(new Runnable() {
            @Override
            public void run() {
                if (adListener == null) return;
                adListener.onAdOpened();
                adListener.onAdClosed();
            }
        });
    }
}

/* Stand-in for Airpush's Main: caches an interstitial when AdConfig has an app id; showing it reports showing, then closed, to AdConfig's listener. */
package com.aulq.pwfw125494;

import android.app.Activity;

import standin.Sdk;

public class Main {

    private boolean cached;

    public Main(Activity activity) {
    }

    /** The 360 banner shows nothing in the stand-in. */
    public void start360BannerAd(Activity activity) {
    }

    public void startInterstitialAd(AdConfig.AdType adType) {
        Sdk.post(new Runnable() {
            @Override
            public void run() {
                cached = AdConfig.appId != 0;
                AdListener listener = AdConfig.adListener;
                if (listener == null) return;
                if (cached) listener.onAdLoadedListener();
                else listener.onAdError("no app id");
            }
        });
    }

    public void showCachedAd(AdConfig.AdType adType) {
        if (!cached) return;
        cached = false;
        Sdk.post(new Runnable() {
            @Override
            public void run() {
                AdListener listener = AdConfig.adListener;
                if (listener == null) return;
                listener.onAdShowing();
                listener.onAdClosed();
            }
        });
    }
}

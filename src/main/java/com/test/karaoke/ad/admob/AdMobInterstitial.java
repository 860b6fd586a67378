/*
 * Wraps an AdMob interstitial that preloads on construction and reloads after each close, so a
 * shown ad is followed by a fresh one. Load results and clicks go to the app's adListener.
 * displayInterstitial shows the ad only when one has finished loading.
 */
package com.test.karaoke.ad.admob;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.test.karaoke.ad.AdConstant;
import com.test.karaoke.api.model.AdMob;

import core.lib.constant.IGoogleAnalytic;

public class AdMobInterstitial implements IGoogleAnalytic {

    private AdConstant.AdType adType = AdConstant.AdType.AdMob;
    private InterstitialAd interstitial = null;
    private Activity activity = null;
    private com.test.karaoke.ad.AdListener adListener = null;

    public AdMobInterstitial(Activity activity, AdMob adMob, com.test.karaoke.ad.AdListener adListener) {
        // A missing id or one shorter than 10 characters leaves interstitial null. This turns both
        // public methods into no-ops.
        if (adMob.getInterstitialId() == null || adMob.getInterstitialId().length() < 10) return;

        this.adListener = adListener;
        this.activity = activity;

        interstitial = new InterstitialAd(activity);
        interstitial.setAdUnitId(adMob.getInterstitialId());
        interstitial.setAdListener(adMobListener);
        // The first load starts immediately, so an ad may be ready before the caller asks to
        // display it.
        requestNewInterstitial();
    }

    /**
     * @desc: Listener for ad
     */
    private AdListener adMobListener = new AdListener() {

        @Override
        public void onAdClosed() {
            // Closing consumes the loaded ad, so the next one is requested right away for the
            // following display.
            requestNewInterstitial();
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            adListener.failed(activity, adType);
        }

        @Override
        public void onAdLeftApplication() {
            // Leaving the app is reported as a click.
            adListener.clicked(activity, adType);
        }

        @Override
        public void onAdOpened() {
        }

        @Override
        public void onAdLoaded() {
            adListener.success(activity, adType);
        }
    };


    /**
     * Uses the shared request with test devices; it does nothing if construction was skipped.
     */
    public void requestNewInterstitial() {
        if (interstitial != null) {
            AdRequest adRequest = AdMobAdRequest.getAdRequest(activity);
            interstitial.loadAd(adRequest);
        }
    }

    public void displayInterstitial() {
        // If the ad has not loaded yet, or failed to load, the call silently does nothing rather
        // than waiting.
        if (interstitial != null && interstitial.isLoaded()) {
            interstitial.show();
        }
    }

}

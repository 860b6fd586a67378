/*
 * Loads an AdMob rewarded video through the Mobile Ads rewarded-video instance and shows it on
 * request. The constructor validates the id, attaches the listener and starts one load guarded by
 * a lock and flag. The listener forwards load success, load failure and leaving the app to the
 * app's adListener. display shows the video only after it has loaded.
 */
package com.test.karaoke.ad.admob;

import android.app.Activity;
import android.os.Bundle;

import com.google.ads.mediation.chartboost.ChartboostAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.test.karaoke.ad.AdConstant;
import com.test.karaoke.ad.AdListener;
import com.test.karaoke.api.model.AdMob;

import core.lib.constant.IGoogleAnalytic;

public class AdMobRewardVideo implements IGoogleAnalytic {

    private AdConstant.AdType adType = AdConstant.AdType.AdMob;
    private RewardedVideoAd mRewardedVideoAd = null;
    private Activity activity = null;
    private AdListener adListener = null;
    /**
     * Set to true when a load starts. Nothing in this class clears it, so each instance issues at
     * most one loadAd call.
     */
    private boolean mIsRewardedVideoLoading = false;
    /**
     * Serializes the check-and-set of the loading flag so concurrent calls cannot both start a
     * load.
     */
    private final Object mLock = new Object();

    public AdMobRewardVideo(Activity activity, AdMob adMob, AdListener adListener) {
        // A null id or one shorter than 10 characters leaves mRewardedVideoAd null, so display
        // becomes a no-op.
        if (adMob.getRewardedVideoId() == null || adMob.getRewardedVideoId().length() < 10) return;

        this.adListener = adListener;
        this.activity = activity;

        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(activity);
        // The listener is attached before the load starts, so the load result is delivered to it.
        mRewardedVideoAd.setRewardedVideoAdListener(adMobListener);
        loadRewardedVideoAd(adMob);
    }

    private RewardedVideoAdListener adMobListener = new RewardedVideoAdListener() {
        @Override
        public void onRewardedVideoAdLoaded() {
            adListener.success(activity, adType);
        }

        @Override
        public void onRewardedVideoAdOpened() {
        }

        @Override
        public void onRewardedVideoStarted() {
        }

        @Override
        public void onRewardedVideoAdClosed() {
        }

        @Override
        public void onRewarded(RewardItem rewardItem) {

        }

        @Override
        public void onRewardedVideoAdLeftApplication() {
            // Leaving the app while the video is up is reported as a click.
            adListener.clicked(activity, adType);
        }

        @Override
        public void onRewardedVideoAdFailedToLoad(int errorCode) {
            adListener.failed(activity, adType);
        }
    };

    private void loadRewardedVideoAd(AdMob adMob) {
         synchronized (mLock) {
            // A second call while the flag is set skips the request entirely.
            if (!mIsRewardedVideoLoading) {
                mIsRewardedVideoLoading = true;

                // Extras passed to the Chartboost mediation adapter
                Bundle bundle = new Bundle();
                bundle.putBoolean("_noRefresh", true);
                // The bundle is keyed to the Chartboost adapter class, so only that mediation
                // adapter receives these extras.
                AdRequest request = new AdRequest.Builder()
                        .addNetworkExtrasBundle(ChartboostAdapter.class, bundle)
                        .build();

                // The ad unit id is passed with the load call, and the outcome arrives through
                // adMobListener.
                mRewardedVideoAd.loadAd(adMob.getRewardedVideoId(), request);
            }
        }
    }

    public void display() {
        // Shows nothing if construction was skipped or the video is not loaded yet.
        if (mRewardedVideoAd != null && mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.show();
        }
    }



}

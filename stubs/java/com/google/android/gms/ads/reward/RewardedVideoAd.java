/* Stand-in for the Google Mobile Ads RewardedVideoAd: loads with a well-formed ad unit id; show() reports opened, started, closed. */
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;

import standin.Sdk;

public class RewardedVideoAd {

    private RewardedVideoAdListener listener;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(final String adUnitId, AdRequest request) {
        Sdk.post(new Runnable() {
            @Override
            public void run() {
                loaded = Sdk.hasId(adUnitId, Sdk.ADMOB_ID);
                if (listener == null) return;
                if (loaded) listener.onRewardedVideoAdLoaded();
                else listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Never calls onRewarded, unlike the real ad, which grants the reward once the video is
     * watched.
     */
    public void show() {
        loaded = false;
        Sdk.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                listener.onRewardedVideoAdOpened();
                listener.onRewardedVideoStarted();
                listener.onRewardedVideoAdClosed();
            }
        });
    }
}

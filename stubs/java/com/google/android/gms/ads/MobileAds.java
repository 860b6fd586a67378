/* Stand-in for the Google Mobile Ads MobileAds: nothing to set up; hands out the one rewarded video ad. */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public final class MobileAds {

    private static RewardedVideoAd rewardedVideoAd;

    private MobileAds() {
    }

    public static void initialize(Context context, String applicationCode) {
    }

    /**
     * The same RewardedVideoAd is returned for every context, and the check is not synchronized.
     */
    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        if (rewardedVideoAd == null) {
            rewardedVideoAd = new RewardedVideoAd();
        }
        return rewardedVideoAd;
    }
}

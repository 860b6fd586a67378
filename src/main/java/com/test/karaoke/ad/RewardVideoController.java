/*
 * Preloads an AdMob rewarded video and shows it on display() with a random chance, but only after
 * a load success has been reported. The constructor starts the load. The listener's success
 * callback records the network in adTypeSuccess, and display() switches on that value.
 */
package com.test.karaoke.ad;

import android.content.Context;

import com.test.karaoke.ad.admob.AdMobRewardVideo;
import com.test.karaoke.api.model.Configure;
import com.test.karaoke.base.BaseFragmentActivity;

import core.lib.utils.DebugUtil;

public class RewardVideoController {

    private BaseFragmentActivity baseFragmentActivity = null;

    private Configure adConfigure = null;

    private AdMobRewardVideo adMobRewardVideo = null;

    /**
     * Stays null until a success callback, so display() does nothing before an ad has loaded.
     */
    private AdConstant.AdType adTypeSuccess = null;

    private AdListener adListener = new MyAdListener() {
        @Override
        public void failed(Context context, AdConstant.AdType adType) {
            super.failed(context, adType);
            switch (adType) {
                case AdMob:

                    break;
                case Facebook:

                    break;
                case StartApp:

                    break;
                case AirPush:

                    break;
            }
        }

        @Override
        public void success(Context context, AdConstant.AdType adType) {
            super.success(context, adType);
            adTypeSuccess = adType;
        }
    };


    public RewardVideoController(BaseFragmentActivity activity, Configure adConfigure) {
        baseFragmentActivity = activity;
        this.adConfigure = adConfigure;

        adMob();
    }

    public static RewardVideoController newInstance(BaseFragmentActivity activity, Configure adConfigure) {
        return new RewardVideoController(activity, adConfigure);
    }

    public void display() {
        // Math.random()*10 truncated gives 0 to 9, and values below 7 pass, about a 70% chance;
        // for example, 0.65 gives 6 and is shown, while 0.72 gives 7 and is skipped.
        int probab = (int) (Math.random() * 10);
        boolean isShowAd = (probab < 7 && baseFragmentActivity.isAlive);
        DebugUtil.logInfo(new Exception(), "Probab to show Ad (" + probab + ") : " + isShowAd);
        // Only AdMob has a case, so any other recorded network shows nothing.
        if (isShowAd && adTypeSuccess != null) {
            switch (adTypeSuccess) {
                case AdMob:
                    adMobRewardVideo.display();
                    break;
            }
        }
    }

    private void adMob() {
        adMobRewardVideo = new AdMobRewardVideo(baseFragmentActivity, adConfigure.getAdMob(), adListener);
    }

    public void onDestroy() {

    }

}

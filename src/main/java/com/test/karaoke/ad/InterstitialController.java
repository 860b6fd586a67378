/*
 * Preloads a full-screen interstitial from a chain of ad networks and shows it on request or, when
 * forceShowAd is set, as soon as one loads. The constructor starts AdMob, and each failure
 * callback constructs the next network's interstitial in the order AdMob, Facebook, StartApp,
 * AirPush. MyAdListener sets the shared listener's adType on every callback, and that value
 * decides which interstitial showAd displays. The lifecycle methods forward the host's
 * state-saving, resume and pause calls to the StartApp interstitial, and forward onDestroy to
 * three of the networks.
 */
package com.test.karaoke.ad;

import android.content.Context;
import android.os.Bundle;

import com.test.karaoke.ad.admob.AdMobInterstitial;
import com.test.karaoke.ad.airpush.AirpushInterstitial;
import com.test.karaoke.ad.facebook.FacebookInterstitial;
import com.test.karaoke.ad.startapp.StartAppInterstitial;
import com.test.karaoke.api.model.Configure;
import com.test.karaoke.base.BaseFragmentActivity;
import com.test.karaoke.utils.AdUtil;

import core.lib.utils.DebugUtil;

public class InterstitialController {

    /**
     * The activity is passed to each network, and its isAlive flag gates display().
     */
    private BaseFragmentActivity baseFragmentActivity = null;

    private Configure adConfigure = null;

    private AdMobInterstitial adMobInterstitial = null;
    private FacebookInterstitial facebookInterstitial = null;
    private StartAppInterstitial startAppInterstitial = null;
    private AirpushInterstitial airpushInterstitial = null;

    /**
     * Show the ad as soon as one has loaded. Default is false
     */
    private boolean forceShowAd = false;

    /**
     * Shared by all four networks, so getAdType() reflects whichever network reported last.
     */
    private AdListener adListener = new MyAdListener() {
        @Override
        public void failed(Context context, AdConstant.AdType adType) {
            super.failed(context, adType);
            switch (adType) {
                case AdMob:
                    facebook();
                    break;
                case Facebook:
                    startApp();
                    break;
                case StartApp:
                    airPush();
                    break;
                case AirPush:

                    break;
            }
        }

        @Override
        public void success(Context context, AdConstant.AdType adType) {
            super.success(context, adType);
            // The flag is cleared first, so only the first success after it was set triggers a
            // show.
            if (forceShowAd) {
                forceShowAd = false;
                showAd();
            }
        }

    };

    public InterstitialController(BaseFragmentActivity activity, Configure adConfigure, boolean forceShowAd) {
        baseFragmentActivity = activity;
        this.adConfigure = adConfigure;
        this.forceShowAd = forceShowAd;
        DebugUtil.logInfo(new Exception(), "forceShowAd : " + forceShowAd);

        // Loading starts here, so forceShowAd is already set if an ad loads quickly.
        adMob();
    }

    /**
     * Setting this to true after an ad has already loaded does not show that ad; only the next
     * success callback checks the flag.
     */
    public void setForceShowAd(boolean forceShowAd) {
        this.forceShowAd = forceShowAd;
    }

    public static InterstitialController newInstance(BaseFragmentActivity activity, Configure adConfigure, boolean forceShowAd) {
        return new InterstitialController(activity, adConfigure, forceShowAd);
    }

    public static InterstitialController newInstance(BaseFragmentActivity activity, Configure adConfigure) {
        return new InterstitialController(activity, adConfigure, false);
    }

    /**
     * Shows only if AdUtil allows it and the activity is alive; otherwise the request is dropped,
     * not deferred.
     */
    public void display() {
        DebugUtil.logInfo(new Exception(), "adType : " + adListener.getAdType());
        if (AdUtil.isShowAd() && baseFragmentActivity.isAlive) {
            showAd();
        }
    }

    /**
     * Picks the interstitial from the listener's last recorded network. While that is still
     * Unknown, no case matches and nothing is shown. For example, if AdMob fails and then Facebook
     * succeeds, adType is Facebook and facebookInterstitial is displayed.
     */
    private void showAd() {
        switch (adListener.getAdType()) {
            case AdMob:
                adMobInterstitial.displayInterstitial();
                break;
            case Facebook:
                facebookInterstitial.displayInterstitial();
                break;
            case AirPush:
                airpushInterstitial.displayInterstitial();
                break;
            case StartApp:
                startAppInterstitial.displayInterstitial();
                break;
        }
    }

    private void adMob() {
        adMobInterstitial = new AdMobInterstitial(baseFragmentActivity, adConfigure.getAdMob(), adListener);
    }

    private void facebook() {
        facebookInterstitial = new FacebookInterstitial(baseFragmentActivity, adConfigure.getFacebook(), adListener);
    }

    private void startApp() {
        startAppInterstitial = new StartAppInterstitial(baseFragmentActivity, adConfigure.getStartApp(), adListener);
    }

    private void airPush() {
        airpushInterstitial = new AirpushInterstitial(baseFragmentActivity, adConfigure.getAirPush(), adListener);
    }

    /**
     * The AdMob interstitial gets no destroy call here.
     */
    public void onDestroy() {
        if (facebookInterstitial != null) {
            facebookInterstitial.onDestroy();
        }
        if (startAppInterstitial != null) {
            startAppInterstitial.onDestroy();
        }
        if (airpushInterstitial != null) {
            airpushInterstitial.onDestroy();
        }
    }

    /**
     * Only the StartApp interstitial takes part in state saving, resume and pause.
     */
    public void onSaveInstanceState(Bundle outState) {
        if (startAppInterstitial != null) {
            startAppInterstitial.onSaveInstanceState(outState);
        }
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (startAppInterstitial != null) {
            startAppInterstitial.onRestoreInstanceState(savedInstanceState);
        }
    }

    public void onResume() {
        if (startAppInterstitial != null) {
            startAppInterstitial.onResume();
        }
    }

    public void onPause() {
        if (startAppInterstitial != null) {
            startAppInterstitial.onPause();
        }
    }
}

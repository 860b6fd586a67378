/*
 * Fills a slot with a native ad. The constructor starts an AdMob native express ad, and when AdMob
 * fails a Facebook native ad is built in the same FrameLayout. showAd and hideAd forward to
 * whichever of the two ads exist.
 */
package com.test.karaoke.ad;

import android.content.Context;
import android.widget.FrameLayout;

import com.test.karaoke.ad.admob.AdMobNativeExpress;
import com.test.karaoke.ad.facebook.FacebookNative;
import com.test.karaoke.api.model.Configure;

public class NativeController {

    private FrameLayout layoutAd = null;

    private AdMobNativeExpress adMobNativeExpress = null;
    private FacebookNative facebookNative = null;

    private Configure adConfigure = null;

    /**
     * Used only for the AdMob ad; the Facebook ad gets its own listener instance.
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
    };

    public NativeController(FrameLayout layoutAd, Configure adConfigure) {
        this.layoutAd = layoutAd;
        this.adConfigure = adConfigure;
        // Loading starts in the constructor, so both arguments must be non-null.
        adMob();
    }

    public static NativeController newInstance(FrameLayout layoutAd, Configure adConfigure) {
        return new NativeController(layoutAd, adConfigure);
    }

    /**
     * The null checks cover ads not yet created; for example, facebookNative stays null until
     * AdMob has failed.
     */
    public void hideAd() {
        if (adMobNativeExpress != null)
            adMobNativeExpress.hideAd();
        if (facebookNative != null)
            facebookNative.hideAd();
    }

    public void showAd() {
        if (adMobNativeExpress != null)
            adMobNativeExpress.showAd();
        if (facebookNative != null)
            facebookNative.showAd();
    }

    private void adMob() {
        adMobNativeExpress = new AdMobNativeExpress(adListener, layoutAd, adConfigure.getAdMob());
    }

    private void facebook() {
        // A separate MyAdListener, so Facebook events record their network in this instance rather
        // than in adListener.
        facebookNative = new FacebookNative(new MyAdListener() {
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
        }, layoutAd, adConfigure.getFacebook());
    }

    private void startApp() {

    }

    private void airPush() {

    }

    /**
     * Only the Facebook native ad is destroyed here.
     */
    public void onDestroy() {
        if (facebookNative != null) {
            facebookNative.onDestroy();
        }
    }

}

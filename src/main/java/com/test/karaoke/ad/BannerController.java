/*
 * Fills a banner slot by trying ad networks in a fixed chain. The constructor starts AdMob, and
 * each failure callback builds the next network's banner in the same FrameLayout. The shared
 * listener maps an AdMob failure to Facebook, Facebook to StartApp, StartApp to AirPush, and
 * AirPush to nothing, so at most four banners are created. showAd and hideAd forward to every
 * banner built so far and skip the null ones.
 */
package com.test.karaoke.ad;

import android.content.Context;
import android.widget.FrameLayout;

import com.facebook.ads.AdSize;
import com.test.karaoke.ad.admob.AdMobBanner;
import com.test.karaoke.ad.airpush.AirpushBanner;
import com.test.karaoke.ad.facebook.FacebookBanner;
import com.test.karaoke.ad.startapp.StartAppBanner;
import com.test.karaoke.api.model.Configure;

import core.lib.utils.DeviceUtil;

public class BannerController {

    private FrameLayout layoutAd = null;

    private AdMobBanner adMobBanner = null;
    private FacebookBanner facebookBanner = null;
    private StartAppBanner startAppBanner = null;
    private AirpushBanner airpushBanner = null;

    private Configure adConfigure = null;

    /**
     * One listener is shared by all banners; MyAdListener logs and records the network before the
     * switch picks the fallback.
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
                // Last in the chain, so no further network is tried.
                case AirPush:

                    break;
            }
        }
    };

    public BannerController(FrameLayout layoutAd, Configure adConfigure) {
        this.layoutAd = layoutAd;
        this.adConfigure = adConfigure;
        // Loading starts immediately, so the layout and the configure must be non-null when the
        // controller is constructed.
        adMob();
    }

    public static BannerController newInstance(FrameLayout layoutAd, Configure adConfigure) {
        return new BannerController(layoutAd, adConfigure);
    }

    public void hideAd() {
        if (adMobBanner != null)
            adMobBanner.hideAd();
        if (facebookBanner != null)
            facebookBanner.hideAd();
        if (startAppBanner != null)
            startAppBanner.hideAd();
        if (airpushBanner != null)
            airpushBanner.hideAd();
    }

    public void showAd() {
        if (adMobBanner != null)
            adMobBanner.showAd();
        if (facebookBanner != null)
            facebookBanner.showAd();
        if (startAppBanner != null) {
            startAppBanner.showAd();
        }
        if (airpushBanner != null)
            airpushBanner.showAd();
    }

    private void adMob() {
        adMobBanner = new AdMobBanner(adListener, layoutAd, adConfigure.getAdMob());
    }

    private void facebook() {
        // Tablets get the Facebook banner with the height-90 size, and other devices get the
        // FacebookBanner default size.
        if (DeviceUtil.isTablet(layoutAd.getContext())) {
            facebookBanner = new FacebookBanner(adListener, layoutAd, adConfigure.getFacebook(), AdSize.BANNER_HEIGHT_90);
        } else {
            facebookBanner = new FacebookBanner(adListener, layoutAd, adConfigure.getFacebook());
        }
    }

    private void startApp() {
        startAppBanner = new StartAppBanner(adListener, layoutAd, adConfigure.getStartApp());
    }

    private void airPush() {
        airpushBanner = new AirpushBanner(adListener, layoutAd, adConfigure.getAirPush());
    }

    /**
     * Only the Facebook banner receives a destroy call here.
     */
    public void onDestroy() {
        if (facebookBanner != null) {
            facebookBanner.onDestroy();
        }
    }

}

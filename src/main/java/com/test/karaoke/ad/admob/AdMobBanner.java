/*
 * Wraps an AdMob banner that loads into a caller-supplied FrameLayout and reports its outcome to
 * the app's own ad listener. The constructor validates the banner id, creates the AdView and
 * starts a load at once. The private Google listener then moves the view into the container on
 * success or hides the container on failure. Both paths report to adListener with the AdMob type.
 * hideAd and showAd only toggle the container's visibility afterwards.
 */
package com.test.karaoke.ad.admob;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.test.karaoke.ad.AdConstant;
import com.test.karaoke.api.model.AdMob;

import core.lib.constant.IGoogleAnalytic;
import core.lib.utils.DebugUtil;

public class AdMobBanner implements IGoogleAnalytic {

    private AdConstant.AdType adType = AdConstant.AdType.AdMob;
    private Context context = null;
    private AdView adView = null;
    private FrameLayout layoutAd = null;
    private com.test.karaoke.ad.AdListener adListener = null;

    /**
     * @desc: Constructor
     */
    public AdMobBanner(com.test.karaoke.ad.AdListener mListener, FrameLayout layoutAd, AdMob adMob, AdSize adSize) {
        // Returns early when the id is missing or shorter than 10 characters, or the container is
        // null. For example, a 9-character id leaves every field null, so no ad is created and
        // hideAd/showAd do nothing.
        if (adMob.getBannerId() == null || adMob.getBannerId().length() < 10 || layoutAd == null) return;

        this.layoutAd = layoutAd;
        this.adListener = mListener;

        // The container's context is kept so listener callbacks can pass it to adListener.
        context = layoutAd.getContext();

        adView = new AdView(context);
        adView.setAdUnitId(adMob.getBannerId());
        adView.setAdSize(adSize);

        AdRequest adRequest = AdMobAdRequest.getAdRequest(context);
        adView.loadAd(adRequest);

        // adMobListener is already non-null here because field initializers run before the
        // constructor body.
        adView.setAdListener(adMobListener);
    }

    /**
     * @desc: Constructor default
     */
    public AdMobBanner(com.test.karaoke.ad.AdListener mListener, FrameLayout layoutAd, AdMob adMob) {
        this(mListener, layoutAd, adMob, AdSize.SMART_BANNER);
    }


    /**
     * @desc: Implement {@link AdListener}
     */
    private com.google.android.gms.ads.AdListener adMobListener = new com.google.android.gms.ads.AdListener() {

        @Override
        public void onAdClosed() {
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            // On failure the container is hidden so an empty slot does not take space, then the
            // failure is reported.
            layoutAd.setVisibility(View.GONE);
            adListener.failed(context, adType);
        }

        @Override
        public void onAdLeftApplication() {
            DebugUtil.log(new Exception(), "[onAdLeftApplication]");
            // Leaving the application is how a click is detected, so it is reported as clicked.
            adListener.clicked(context, adType);
        }

        @Override
        public void onAdOpened() {
            DebugUtil.log(new Exception(), "[onAdOpened]");
        }

        @Override
        public void onAdLoaded() {
            DebugUtil.log(new Exception(), "[onAdLoaded]");
            // Clearing the container first also detaches adView if an earlier load added it.
            // Otherwise addView would throw, because the view would already have a parent.
            layoutAd.removeAllViews();
            layoutAd.addView(adView);
            layoutAd.setVisibility(View.VISIBLE);
            adListener.success(context, adType);
        }
    };

    /**
     * @desc: Hide AdMob Ad
     */
    public void hideAd() {
        // layoutAd stays null when the constructor returned early, hence the check.
        if (layoutAd != null) {
            layoutAd.setVisibility(View.GONE);
        }
    }

    /**
     * @desc: Display AdMob Ad
     */
    public void showAd() {
        if (layoutAd != null) {
            layoutAd.setVisibility(View.VISIBLE);
        }
    }


}

/*
 * Shows an AdMob native express ad inside a caller-supplied FrameLayout, reporting results to the
 * app's adListener. The constructor checks the small native id, builds the view with a given or
 * default size and starts loading. The private listener swaps the view into the container when
 * loading succeeds and hides the container on failure. hideAd and showAd only change the
 * container's visibility.
 */
package com.test.karaoke.ad.admob;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;
import com.test.karaoke.ad.AdConstant;
import com.test.karaoke.api.model.AdMob;

import core.lib.constant.IGoogleAnalytic;
import core.lib.utils.DebugUtil;

public class AdMobNativeExpress implements IGoogleAnalytic {

	private AdConstant.AdType adType = AdConstant.AdType.AdMob;
	private Context context = null;
    private NativeExpressAdView adView = null;
	private FrameLayout layoutAd = null;
	private com.test.karaoke.ad.AdListener adListener = null;

	/**
	 * @desc: Constructor
	 */
	public AdMobNativeExpress(com.test.karaoke.ad.AdListener mListener, FrameLayout layoutAd, AdMob adMob, AdSize adSize) {
        // Only the id is validated: null or fewer than 10 characters returns before any field is
        // set.
        if (adMob.getNativeIdSmall() == null || adMob.getNativeIdSmall().length() < 10) return;

		this.layoutAd = layoutAd;
		this.adListener = mListener;

		// Context comes from the container, so the ad view is created in the same context as the
		// layout that will hold it.
		this.context = layoutAd.getContext();

        adView = new NativeExpressAdView(context);
        adView.setAdUnitId(adMob.getNativeIdSmall());
        adView.setAdSize(adSize);

		// A plain request is built here, not AdMobAdRequest's request, so the test-device list is
		// not applied.
		AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(adMobListener);
	}

	/**
	 * @desc: Constructor default
	 */
	public AdMobNativeExpress(com.test.karaoke.ad.AdListener mListener, FrameLayout layoutAd, AdMob adMob) {
		// The default size is 320 by 150 density-independent pixels.
		this(mListener, layoutAd, adMob, new AdSize(320, 150));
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
            // Hiding the container on failure keeps an empty ad slot from staying visible.
            layoutAd.setVisibility(View.GONE);
	        adListener.failed(context, adType);
	    }
	
	    @Override
	    public void onAdLeftApplication() {
            DebugUtil.log(new Exception(), "[onAdLeftApplication]");
	        adListener.clicked(context, adType);
	    }
	
	    @Override
	    public void onAdOpened() {
            DebugUtil.log(new Exception(), "[onAdOpened]");
	    }

	    @Override
	    public void onAdLoaded() {
            DebugUtil.log(new Exception(), "[onAdLoaded]");
	        // Removing existing children, including this adView after an earlier load, keeps
	        // addView from throwing on a view that already has a parent.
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
		// layoutAd is null only when the constructor returned early.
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

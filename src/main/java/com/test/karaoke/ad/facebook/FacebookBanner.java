package com.test.karaoke.ad.facebook;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.test.karaoke.ad.AdConstant;
import com.test.karaoke.api.model.Facebook;

import core.lib.constant.IGoogleAnalytic;

public class FacebookBanner implements IGoogleAnalytic{
	
	private AdConstant.AdType adType = AdConstant.AdType.Facebook;
	
	private Context context = null;
	
	private AdView adView = null;
	
	private FrameLayout layoutAd = null;
	private com.test.karaoke.ad.AdListener adListener = null;
	
	/**
	 * Create a banner ad using facebook
	 * @param adListener To be notified when ad click or dispear
	 * @param layoutAd Use to display the banner
	 * @param fb fb.bannerId : Facebook's Id
	 * @param adSize Size of the Banner
	 */
	public FacebookBanner(com.test.karaoke.ad.AdListener adListener, FrameLayout layoutAd, Facebook fb, AdSize adSize){
		
		// fb must not be null. An id that is null or shorter than 10 characters ends construction
		// with every field null: nothing loads and no callback fires. hideAd, showAd and onDestroy
		// check for null for this reason.
		if(fb.getBannerId() == null || fb.getBannerId().length() < 10)
			return;
		
		FacebookAdSetting.setupAdSetting();
		
		this.layoutAd = layoutAd;
		this.adListener = adListener;
		
		this.context = layoutAd.getContext();
		// The view is built with layoutAd's own context, the same one it is later added to.
		this.adView = new AdView(this.context, fb.getBannerId(), adSize);
		this.adView.setAdListener(this.facebookListener);
		this.adView.loadAd();
	}
	
	/**
	 * Create a banner ad using facebook. Using ad size 320x50
	 * @param adListener To be notified when ad click or dispear
	 * @param layoutAd Use to display the banner
	 * @param fb fb.bannerId : Facebook's Id
	 */
	public FacebookBanner(com.test.karaoke.ad.AdListener adListener, FrameLayout layoutAd, Facebook fb){
		// Delegating keeps the id check and listener setup in one place.
		this(adListener, layoutAd, fb, AdSize.BANNER_320_50);
	}
	
	private AdListener facebookListener = new AdListener() {

		@Override
		public void onError(Ad ad, AdError adError) {
			// The failed container is collapsed so it leaves no blank space.
			layoutAd.setVisibility(View.GONE);
			adListener.failed(layoutAd.getContext(), adType);
		}

		@Override
		public void onAdLoaded(Ad ad) {
			// This removes any earlier child. Re-adding adView while it still has a parent would
			// throw IllegalStateException.
			layoutAd.removeAllViews();
			layoutAd.addView(adView);
			layoutAd.setVisibility(View.VISIBLE);
			
			adListener.success(layoutAd.getContext(), adType);
		}

		@Override
		public void onAdClicked(Ad ad) {
			adListener.clicked(layoutAd.getContext(), adType);
		}
	};

	/**
	 * Hide banner ad from the screen
	 */
	public void hideAd(){
		if (layoutAd != null)
			layoutAd.setVisibility(View.GONE);
	}
	
	/**
	 * Show banner ad on the screen
	 */
	public void showAd(){
		if (layoutAd != null)
			layoutAd.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Destroy the ad view
	 */
	public void onDestroy() {
		if(adView != null)
			adView.destroy();
	}
}

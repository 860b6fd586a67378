package com.test.karaoke.ad.facebook;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.test.karaoke.ad.AdConstant;
import com.test.karaoke.ad.AdListener;
import com.test.karaoke.api.model.Facebook;

import core.lib.constant.IGoogleAnalytic;

/**
 * An id under 10 characters leaves interstitial null. Every public method then does nothing.
 */
public class FacebookInterstitial implements IGoogleAnalytic{

	private AdConstant.AdType adType = AdConstant.AdType.Facebook;

	private InterstitialAd interstitial = null;
	private Context context = null;
	private AdListener adListener = null;

	/**
	 * Create an interstitial ad using facebook and load it.
	 * @param context Context currently used by the activity
	 * @param fb fb.interstitialId : Facebook's Id
	 * @param adListener To be notified when ad click or dispear
	 */
	public FacebookInterstitial(Context context, Facebook fb, AdListener adListener){
		
		// fb must not be null. A null or short id returns before the listener and context are
		// stored.
		if(fb.getInterstitialId() == null || fb.getInterstitialId().length() < 10)
			return;
		
		//---Set up
		FacebookAdSetting.setupAdSetting();
		
		this.adListener = adListener;
		this.context = context;
		this.interstitial = new InterstitialAd(context, fb.getInterstitialId());
		this.interstitial.setAdListener(this.facebookListener);
		// The ad starts loading at once so it can be ready by the first displayInterstitial call.
		requestNewInterstitial();
	}

	private InterstitialAdListener facebookListener = new InterstitialAdListener() {

		@Override
		public void onInterstitialDisplayed(Ad ad) {
		}

		@Override
		public void onInterstitialDismissed(Ad ad) {
			// Reloading after each dismissal keeps an ad ready for the next displayInterstitial
			// call.
			requestNewInterstitial();
		}

		@Override
		public void onError(Ad ad, AdError adError) {
			adListener.failed(context, adType);
		}

		@Override
		public void onAdLoaded(Ad ad) {
			adListener.success(context, adType);			
		}

		@Override
		public void onAdClicked(Ad ad) {
			adListener.clicked(context, adType);
		}
	};

	/**
	 * Load interstitial AdView
	 */
	public void requestNewInterstitial() {
		if (this.interstitial != null){
			this.interstitial.loadAd();
		}
	}

	/**
	 * Show interstitial on screen if loaded
	 */
	public void displayInterstitial(){
		// A call made before loading finishes is dropped. It is not queued.
		if (this.interstitial != null && this.interstitial.isAdLoaded()) {
			this.interstitial.show();
		}
	}
	
	/**
	 * Destroy the interstitial ad
	 */
	public void onDestroy() {
		if(this.interstitial != null)
			this.interstitial.destroy();
	}
}

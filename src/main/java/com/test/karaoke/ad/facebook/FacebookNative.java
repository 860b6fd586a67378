package com.test.karaoke.ad.facebook;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;
import com.test.karaoke.ad.AdConstant;
import com.test.karaoke.ad.AdListener;
import com.test.karaoke.api.model.Facebook;

import core.lib.constant.IGoogleAnalytic;

/**
 * An id shorter than 10 characters leaves every field null. hideAd, showAd and onDestroy then do
 * nothing.
 */
public class FacebookNative implements IGoogleAnalytic{
	
	private AdConstant.AdType adType = AdConstant.AdType.Facebook;
	
	private Context context = null;
	
	private NativeAd nativeAd = null;
	private NativeAdView.Type adSize = null;
	
	private FrameLayout layoutAd = null;
	private AdListener adListener = null;
	
	/**
	 * Create a native ad using facebook
	 * @param adListener To be notified when ad click or dispear
	 * @param layoutAd Use to display the banner
	 * @param fb fb.nativeId : Facebook's Id
	 * @param adSize Size of the native ad.
	 */
	public FacebookNative(AdListener adListener, FrameLayout layoutAd, Facebook fb, NativeAdView.Type adSize){
		
		// fb must not be null. A null id, or one shorter than 10 characters, returns before
		// anything is stored or loaded.
		if(fb.getNativeId() == null || fb.getNativeId().length() < 10)
			return;
		
		FacebookAdSetting.setupAdSetting();
		
		this.adSize = adSize;
		this.layoutAd = layoutAd;		
		this.adListener = adListener;
		
		// The ad is created with the context of the layout that will host its rendered view.
		this.context = layoutAd.getContext();
		this.nativeAd = new NativeAd(this.context, fb.getNativeId());
		this.nativeAd.setAdListener(this.facebookListener);
		this.nativeAd.loadAd();
	}
	
	/**
	 * Create a native ad using facebook. Ad size is 120
	 * @param adListener To be notified when ad click or dispear
	 * @param layoutAd Use to display the banner
	 * @param fb fb.nativeId : Facebook's Id
	 */
	public FacebookNative(AdListener adListener, FrameLayout layoutAd, Facebook fb){
		// NativeAdView.Type.HEIGHT_120 is the default size for callers that pass none.
		this(adListener, layoutAd, fb, NativeAdView.Type.HEIGHT_120);
	}
	
	private com.facebook.ads.AdListener facebookListener = new com.facebook.ads.AdListener() {
		
		@Override
		public void onError(Ad ad, AdError adError) {
			layoutAd.setVisibility(View.GONE);
			adListener.failed(context, adType);
		}
		
		@Override
		public void onAdLoaded(Ad ad) {
			// The view is rendered before success, so the listener sees a filled layout.
			// Visibility is left as is. A layout hidden by onError or hideAd stays hidden until
			// showAd.
			setupAdView();			
			adListener.success(context, adType);
		}
		
		@Override
		public void onAdClicked(Ad ad) {
			adListener.clicked(context, adType);
		}
	};

	/**
	 * Setup Ad view and push on layout
	 */
	private void setupAdView(){
		//---View
		View adView = NativeAdView.render(context, nativeAd, adSize);

		// This drops any earlier render so the layout holds only the newest native view.
		layoutAd.removeAllViews();
		layoutAd.addView(adView);
	}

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
	 * Destroy the native ad
	 */
	public void onDestroy() {
		if(nativeAd != null)
			nativeAd.destroy();
	}
}

/*
 * Loads a third-party banner ad into a caller-supplied FrameLayout and reports the outcome to the
 * app's AdListener. The constructor starts a banner through Main, then configures an AdView with
 * the SDK listener and calls loadAd, after which the SDK drives airpushListener. A loaded ad
 * replaces the layout's children and makes the layout visible before success is reported. An error
 * hides the layout and reports failure, a click reports clicked, and the other callbacks only log.
 * hideAd and showAd later toggle the same layout.
 */
package com.test.karaoke.ad.airpush;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.aulq.pwfw125494.AdConfig;
import com.aulq.pwfw125494.AdView;
import com.aulq.pwfw125494.Main;
import com.test.karaoke.ad.AdConstant;
import com.test.karaoke.ad.AdListener;
import com.test.karaoke.api.model.AirPush;

import core.lib.constant.IGoogleAnalytic;
import core.lib.utils.DebugUtil;

public class AirpushBanner implements IGoogleAnalytic{

	private AdConstant.AdType adType = AdConstant.AdType.AirPush;
	private Context context = null;
	
	private AdView adView = null;
	private Main main = null;
	
	private FrameLayout layoutAd = null;
	private AdListener adListener = null;
	
	/**
	 * Create a banner ad using airpush
	 * @param adListener To be notified when ad click or dispear
	 * @param layoutAd Use to display the banner
	 * @param ap Airpush settings
	 */
	public AirpushBanner(AdListener adListener, FrameLayout layoutAd, AirPush ap){
		this.layoutAd = layoutAd;
		this.adListener = adListener;
		// The layout must sit in an Activity, because this context is cast to Activity below and
		// any other Context type throws ClassCastException.
		this.context = layoutAd.getContext();
		
		//---Set up
		this.main = new Main((Activity) this.context);
		this.main.start360BannerAd((Activity) context); 
		
		//---Create the ad view
		this.adView = new AdView((Activity) context);
		this.adView.setBannerType("inappad");
		this.adView.setBannerAnimation("fade");
		this.adView.showMRinInApp(false);
		// airpushListener is a field initializer, which Java runs before the constructor body, so
		// it is already assigned when passed here.
		this.adView.setNewAdListener(airpushListener);
		
		// Loading comes last so the banner type, animation and listener set above are all in place
		// before the request starts.
		this.adView.loadAd();
	}
	
	/**
	 * Each callback reports to the app's listener with the layout's context and the AirPush ad
	 * type, so the caller can tell which network answered.
	 */
	private com.aulq.pwfw125494.AdListener airpushListener = new com.aulq.pwfw125494.AdListener() {
		
		@Override
		public void onAdCached(AdConfig.AdType adType) {
			DebugUtil.log(new Exception(), "[onAdCached]");		
		}
		
		@Override
		public void onIntegrationError(String error) {
			DebugUtil.log(new Exception(), "[onIntegrationError]");
		}
		
		@Override
		public void onAdLoadingListener() {
			DebugUtil.log(new Exception(), "[onAdLoadingListener]");
		}
		
		@Override
		public void onAdLoadedListener() {
			DebugUtil.log(new Exception(), "[onReceiveAd]");			
			
			// Clearing first leaves a single child if the ad loads again, and it detaches adView
			// so addView does not fail on a view that already has a parent.
			layoutAd.removeAllViews();
			layoutAd.addView(adView);
			layoutAd.setVisibility(View.VISIBLE);
			
			adListener.success(layoutAd.getContext(), adType);
		}
		
		@Override
		public void onAdError(String error) {
			// GONE also frees the slot's space in the parent layout, so a failed banner leaves no
			// empty gap.
			layoutAd.setVisibility(View.GONE);
			adListener.failed(layoutAd.getContext(), adType);
		}
		
		@Override
		public void onAdClosed() {
			DebugUtil.log(new Exception(), "[onAdClosed]");
		}
		
		@Override
		public void onAdExpandedListner() {
			DebugUtil.log(new Exception(), "[onAdExpandedListner]");
		}
		
		@Override
		public void noAdListener() {
			DebugUtil.log(new Exception(), "[noAdListener]");
		}
		
		@Override
		public void onAdShowing() {
			DebugUtil.log(new Exception(), "[onAdShowing]");
		}
		
		@Override
		public void onCloseListener() {
			DebugUtil.log(new Exception(), "[onCloseListener]");
		}
		
		@Override
		public void onAdClickedListener() {
			DebugUtil.log(new Exception(), "[onClick]");			
			adListener.clicked(layoutAd.getContext(), adType);
		}
	};

	/**
	 * Hide banner ad from the screen
	 */
	public void hideAd(){
		// Guards against calls on an instance whose layout was never assigned.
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
}

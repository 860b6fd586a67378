/*
 * Requests a full-screen smartwall ad from the third-party SDK and forwards its loaded, error and
 * click events to the app's AdListener together with the stored activity. The constructor
 * registers airpushListener through the static AdConfig and then has Main start the smartwall ad.
 * displayInterstitial later asks Main to show the cached ad. Callbacks other than load, error and
 * click only log.
 */
package com.test.karaoke.ad.airpush;

import android.app.Activity;

import com.aulq.pwfw125494.AdConfig;
import com.aulq.pwfw125494.Main;
import com.test.karaoke.ad.AdConstant;
import com.test.karaoke.ad.AdListener;
import com.test.karaoke.api.model.AirPush;

import core.lib.constant.IGoogleAnalytic;
import core.lib.utils.DebugUtil;

public class AirpushInterstitial implements IGoogleAnalytic{

	private AdConstant.AdType adType = AdConstant.AdType.AirPush;
	private Main main = null;
	private AdListener adListener = null;
	private Activity activity = null;
	
	/**
	 * Create an interstitial ad using smart wall airpush and load it
	 * @param activity Activity currently showing on the screen
	 * @param ap Airpush settings
	 * @param adListener To be notified when ad click or dispear
	 */
	public AirpushInterstitial(Activity activity, AirPush ap, AdListener adListener){
		this.adListener = adListener;
		this.activity = activity;
		
		//---Set up
		AdConfig.setAdListener(airpushListener);
		
		// The listener was registered with AdConfig just above, before this start call, so it is
		// in place when the ad request begins.
		this.main = new Main(activity);
		this.main.startInterstitialAd(AdConfig.AdType.smartwall);
	}
	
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
			// This only reports readiness; this class asks for the ad to be shown separately,
			// through displayInterstitial.
			adListener.success(activity, adType);
		}
		
		@Override
		public void onAdError(String error) {
			// The error text is not passed on; the app's listener learns only that this network
			// failed.
			adListener.failed(activity, adType);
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
			adListener.clicked(activity, adType);
		}
	};
	
	/**
	 * Show ad on screen if loaded
	 */
	public void displayInterstitial(){
		if(main != null){
			try{
				// Any exception thrown while showing is caught and logged, so the caller carries
				// on without an ad instead of crashing.
				main.showCachedAd(AdConfig.AdType.smartwall);
			}
			catch(Exception e){
				DebugUtil.logInfo(new Exception(), e);
			}
		}
	}
	
	public void onDestroy(){
	}
}

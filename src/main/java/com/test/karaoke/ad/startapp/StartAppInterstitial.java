/*
 * Loads and shows a StartApp full-screen ad and reports load success or failure to an AdListener
 * as AdType.StartApp. The constructor starts the first load at once. displayInterstitial shows an
 * ad only when the SDK reports one ready, and closing that ad starts the next load through
 * adHidden. The lifecycle methods pass Activity state and resume or pause calls straight to the
 * SDK object, which they expect to be non-null.
 */
package com.test.karaoke.ad.startapp;

import android.content.Context;
import android.os.Bundle;

import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdDisplayListener;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.StartAppAd;
import com.test.karaoke.ad.AdConstant;
import com.test.karaoke.ad.AdListener;
import com.test.karaoke.api.model.StartApp;

import core.lib.constant.IGoogleAnalytic;

public class StartAppInterstitial implements IGoogleAnalytic {
	private AdConstant.AdType adType = AdConstant.AdType.StartApp;
	private StartAppAd startAppAd = null;
	private Context context = null;
	private AdListener adListener = null;
	private AdEventListener adEventListener = new AdEventListener() {

		@Override
		public void onReceiveAd(Ad ad) {
			adListener.success(context, adType);
		}

		@Override
		public void onFailedToReceiveAd(Ad ad) {
			adListener.failed(context, adType);
		}
	};
	private AdDisplayListener adDisplayListener = new AdDisplayListener() {

		@Override
		public void adNotDisplayed(Ad ad) {
		}

		@Override
		public void adHidden(Ad ad) {
			// Reloading here prepares the next ad, since displayInterstitial shows only an ad that
			// is already ready.
			requestNewInterstitial();
		}

		@Override
		public void adDisplayed(Ad ad) {
		}

		@Override
		public void adClicked(Ad ad) {
		}
	};

	public StartAppInterstitial(Context context, StartApp startApp, AdListener adListener) {
		this.adListener = adListener;
		this.context = context;
		startAppAd = new StartAppAd(context);
		requestNewInterstitial();
	}

	public void requestNewInterstitial() {
		if (startAppAd != null)
			startAppAd.loadAd(adEventListener);
	}

	public void displayInterstitial() {
		// A call made before a load has finished is skipped, not queued, so nothing appears until
		// a later call finds an ad ready.
		if (startAppAd != null && startAppAd.isReady()) {
			startAppAd.showAd(adDisplayListener);
		}
	}

	public void onDestroy() {
		if (startAppAd != null) {
		}
	}

	public void onSaveInstanceState(Bundle outState) {
		startAppAd.onSaveInstanceState(outState);
	}

	public void onRestoreInstanceState(Bundle savedInstanceState) {
		startAppAd.onRestoreInstanceState(savedInstanceState);
	}

	public void onResume() {
		startAppAd.onResume();
	}

	public void onPause() {
		startAppAd.onPause();
	}
}

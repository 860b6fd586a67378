/*
 * Requests one native StartApp ad, using the context of a FrameLayout, and reports the outcome to
 * an AdListener as AdType.StartApp. The load starts in the constructor. On success the first
 * returned ad is kept in nativeAd, an impression is sent right away and its title is logged.
 * onAdClicked later reports a click for that same stored ad, so it needs a successful load first.
 */
package com.test.karaoke.ad.startapp;

import android.content.Context;
import android.widget.FrameLayout;

import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.nativead.NativeAdDetails;
import com.startapp.android.publish.nativead.NativeAdPreferences;
import com.startapp.android.publish.nativead.StartAppNativeAd;
import com.test.karaoke.ad.AdConstant;
import com.test.karaoke.ad.AdListener;
import com.test.karaoke.api.model.StartApp;

import core.lib.constant.IGoogleAnalytic;
import core.lib.utils.DebugUtil;

import java.util.ArrayList;

public class StartAppNative implements IGoogleAnalytic {
	private AdConstant.AdType adType = AdConstant.AdType.StartApp;
	private StartAppNativeAd startAppNativeAd = null;
	private NativeAdDetails nativeAd = null;
	private Context context = null;
	private FrameLayout layoutAd = null;
	private AdListener adListener = null;
	private AdEventListener adEventListener = new AdEventListener() {

		@Override
		public void onReceiveAd(Ad ad) {
			// Success is reported before the list is read, so the listener is told of success even
			// when the list comes back empty.
			adListener.success(context, adType);
			// Native Returned Successfully
			ArrayList<NativeAdDetails> nativeAdsList = startAppNativeAd.getNativeAds();
			// An empty list leaves nativeAd unchanged, which after a repeated request may still be
			// the ad from an earlier load.
			if (nativeAdsList.size() > 0) {
				nativeAd = nativeAdsList.get(0);
			}
			if (nativeAd != null) {
				nativeAd.sendImpression(context);
				DebugUtil.logInfo(new Exception(), nativeAd.getTitle());
			}
		}

		@Override
		public void onFailedToReceiveAd(Ad ad) {
			adListener.failed(context, adType);
		}
	};

	public StartAppNative(FrameLayout layoutAd, StartApp startApp, AdListener adListener) {
		this.adListener = adListener;
		context = layoutAd.getContext();
		startAppNativeAd = new StartAppNativeAd(context);
		request();
	}

	public void onAdClicked() {
		nativeAd.sendClick(context);
	}

	public void request() {
		if (startAppNativeAd != null) {
			// Asking for one ad matches the code below, which only ever uses the first entry of
			// the list.
			NativeAdPreferences nativeAdPreferences = new NativeAdPreferences().setAdsNumber(1) // Number of ads
					.setAutoBitmapDownload(true) // To automatically download the image
					.setImageSize(NativeAdPreferences.NativeAdBitmapSize.SIZE150X150); // Downloaded image size
			startAppNativeAd.loadAd(nativeAdPreferences, adEventListener);
		}
	}

	public void onDestroy() {
		if (startAppNativeAd != null) {
		}
	}
}

/*
 * Builds an AdMob native express view from the medium native id, starts loading it, and only on a
 * successful load puts the view into the given frame and shows the frame. The SDK callbacks in
 * adMobListener map a load to success, leaving the app to clicked and a load failure to failed.
 * Each report carries the frame's context and the AdMob type.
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

/**
 * Loads a medium native ad of the given kind into a frame and reports load, click and failure to
 * the app's ad listener.
 */
public class AdMobNativeAdvance implements IGoogleAnalytic {

	/**
	 * Kinds of native ad; the height is the ad's height in dp.
	 */
	public enum AD_TYPE {
		/**
		 * The value is the ad height in dp and the width is fixed at 320, so CONTENT_AD asks for a
		 * 320 by 300 ad.
		 */
		CONTENT_AD(300);

		private final int height;

		AD_TYPE(int height) {
			this.height = height;
		}

		public int getHeight() {
			return height;
		}
	}

	/**
	 * Never changed, so every report to adListener names AdMob.
	 */
	private AdConstant.AdType adType = AdConstant.AdType.AdMob;
	private Context context = null;
	private NativeExpressAdView adView = null;
	private FrameLayout layoutAd = null;
	private com.test.karaoke.ad.AdListener adListener = null;

	public AdMobNativeAdvance(com.test.karaoke.ad.AdListener mListener, FrameLayout layoutAd, AdMob adMob, AD_TYPE type) {
		// A missing or shorter-than-10-character medium native id leaves the object inert, so
		// hideAd and showAd do nothing.
		if (adMob.getNativeIdMedium() == null || adMob.getNativeIdMedium().length() < 10) return;

		this.layoutAd = layoutAd;
		this.adListener = mListener;

		this.context = layoutAd.getContext();

		adView = new NativeExpressAdView(context);
		adView.setAdUnitId(adMob.getNativeIdMedium());
		adView.setAdSize(new AdSize(320, type.getHeight()));

		AdRequest adRequest = AdMobAdRequest.getAdRequest(context);
		adView.loadAd(adRequest);
		// adMobListener is a field initializer, so it is already built when the constructor body
		// runs. The view stays out of the frame until onAdLoaded adds it.
		adView.setAdListener(adMobListener);
	}

	/**
	 * @desc: Implement {@link AdListener}
	 */
	private AdListener adMobListener = new AdListener() {

		@Override
		public void onAdFailedToLoad(int errorCode) {
			// Collapse the frame on failure so no empty slot stays visible.
			layoutAd.setVisibility(View.GONE);
			adListener.failed(context, adType);
		}

		@Override
		public void onAdLeftApplication() {
			DebugUtil.log(new Exception(), "[onAdLeftApplication]");
			// Leaving the app after a tap is what gets reported as a click.
			adListener.clicked(context, adType);
		}

		@Override
		public void onAdLoaded() {
			DebugUtil.log(new Exception(), "[onAdLoaded]");
			// Clearing first keeps exactly one ad view in the frame.
			layoutAd.removeAllViews();
			layoutAd.addView(adView);
			layoutAd.setVisibility(View.VISIBLE);
			adListener.success(context, adType);
		}
	};
}

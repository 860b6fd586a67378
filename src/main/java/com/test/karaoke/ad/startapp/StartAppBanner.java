/*
 * Wraps a StartApp banner inside a caller-supplied FrameLayout and passes its load, failure and
 * click events to an AdListener, tagged as AdType.StartApp. The constructor builds the banner with
 * the listener field below and replaces whatever the layout held, so the layout holds just this
 * banner. The listener switches the layout's visibility on load or failure, and hideAd and showAd
 * let callers do the same by hand.
 */
package com.test.karaoke.ad.startapp;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.startapp.android.publish.banner.Banner;
import com.startapp.android.publish.banner.BannerListener;
import com.test.karaoke.ad.AdConstant;
import com.test.karaoke.ad.AdListener;
import com.test.karaoke.api.model.StartApp;

import core.lib.constant.IGoogleAnalytic;
import core.lib.utils.DebugUtil;

public class StartAppBanner implements IGoogleAnalytic {
	private AdConstant.AdType adType = AdConstant.AdType.StartApp;
	private Context context = null;
	private Banner adView = null;
	private FrameLayout layoutAd = null;
	private AdListener adListener = null;

	public StartAppBanner(AdListener adListener, FrameLayout layoutAd, StartApp startApp) {
		this.layoutAd = layoutAd;
		this.adListener = adListener;
		context = layoutAd.getContext();
		// create the banner and add it to the ad layout
		adView = new Banner(context, startAppListener);
		FrameLayout.LayoutParams bannerParameters = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT,
				Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
		// Clearing the layout first keeps a second banner built on the same layout from stacking
		// on top of the first.
		layoutAd.removeAllViews();
		layoutAd.addView(adView, bannerParameters);
	}

	/**
	 * hideAd and showAd change only visibility, and a later onReceiveAd or onFailedToReceiveAd
	 * callback overrides whatever they set.
	 */
	public void hideAd() {
		if (layoutAd != null) {
			layoutAd.setVisibility(View.GONE);
		}
	}

	public void showAd() {
		if (layoutAd != null) {
			layoutAd.setVisibility(View.VISIBLE);
		}
	}

	private BannerListener startAppListener = new BannerListener() {
		@Override
		public void onReceiveAd(View view) {
			DebugUtil.log(new Exception(), "[onReceiveAd]");
			layoutAd.setVisibility(View.VISIBLE);
			adListener.success(layoutAd.getContext(), adType);
		}

		@Override
		public void onFailedToReceiveAd(View view) {
			// Hiding on failure keeps an empty strip from taking space at the bottom of the
			// screen.
			layoutAd.setVisibility(View.GONE);
			adListener.failed(layoutAd.getContext(), adType);
		}

		@Override
		public void onClick(View view) {
			DebugUtil.log(new Exception(), "[onClick]");
			adListener.clicked(layoutAd.getContext(), adType);
		}
	};
}

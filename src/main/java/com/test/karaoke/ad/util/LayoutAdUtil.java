/*
 * Fills several FrameLayouts with Facebook native ads, spreads their requests out in time and
 * falls back to an AdMob content ad in any layout whose Facebook load fails. Each non-null layout
 * gets its own delayed Handler post and a randomly chosen Facebook view height.
 */
package com.test.karaoke.ad.util;

import android.content.Context;
import android.os.Handler;
import android.widget.FrameLayout;

import com.facebook.ads.NativeAdView;
import com.test.karaoke.ad.AdConstant;
import com.test.karaoke.ad.MyAdListener;
import com.test.karaoke.ad.admob.AdMobNativeAdvance;
import com.test.karaoke.ad.facebook.FacebookNative;
import com.test.karaoke.api.model.Configure;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class LayoutAdUtil {
	private static final List<NativeAdView.Type> types = new ArrayList<NativeAdView.Type>(Arrays.asList(
			NativeAdView.Type.HEIGHT_100, NativeAdView.Type.HEIGHT_120, NativeAdView.Type.HEIGHT_300,
			NativeAdView.Type.HEIGHT_400));

	/**
	 * Returns a value in min..max inclusive. For 300 and 1000, nextInt(701) gives 0..700, and
	 * adding 300 gives 300..1000.
	 */
	private static int randInt(int min, int max) {
		// NOTE: Usually this should be a field rather than a method
		// variable so that it is not re-seeded every call.
		Random rand = new Random();

		// nextInt is normally exclusive of the top value,
		// so add 1 to make it inclusive
		int randomNum = rand.nextInt((max - min) + 1) + min;

		return randomNum;
	}

	public static void runLayoutAdNativeFacebook(final Configure adConfigure,
			final FrameLayout... layoutAds) {
		// Delays add up across layouts. The first non-null layout waits 1000 ms plus 300 to 1000
		// ms, for example 1500 ms. The next waits a further 300 to 1000 ms beyond that, for
		// example 2100 ms. Because each step is at least 300 ms, no two requests start at the same
		// moment.
		long startTime = 1000;
		for (final FrameLayout layoutAd : layoutAds) {
			if (layoutAd != null) {
				startTime += randInt(300, 1000);
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						try {
							Random randomGenerator = new Random();
							// nextInt(types.size()) gives an index from 0 to 3, so each of the
							// four heights can be picked.
							int index = randomGenerator.nextInt(types.size());
							new FacebookNative(new MyAdListener() {
								@Override
								public void failed(Context context, AdConstant.AdType adType) {
									super.failed(context, adType);
									// Cant load facebook try google native
									new AdMobNativeAdvance(new MyAdListener(),
											layoutAd, adConfigure.getAdMob(),
											AdMobNativeAdvance.AD_TYPE.CONTENT_AD);
								}
							}, layoutAd, adConfigure.getFacebook(), types.get(index));
						} catch (Exception e) {
						}
					}
				}, startTime);
			}
		}
	}
}

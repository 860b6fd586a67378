/*
 * Base callback for ad events: every hook is a no-op, and adType starts as Unknown so subclasses
 * can record the last network reported.
 */
package com.test.karaoke.ad;

import android.content.Context;

public abstract class AdListener {

	protected AdConstant.AdType adType = AdConstant.AdType.Unknown;

	public AdConstant.AdType getAdType() {
		return adType;
	}

	public void failed(Context context, AdConstant.AdType adType) {

	}

	public void success(Context context, AdConstant.AdType adType) {

	}

	public void clicked(Context context, AdConstant.AdType adType) {

	}

	public void closed(Context context, AdConstant.AdType adType) {

	}
}

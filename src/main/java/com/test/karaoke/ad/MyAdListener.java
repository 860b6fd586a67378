/*
 * Default listener behind every controller. Each of the four callbacks logs the network, stores it
 * in adType so getAdType() reports the latest event's network, and sends an analytics event whose
 * content type names the callback. The item id is Banner for every event, whatever the ad format.
 */
package com.test.karaoke.ad;

import android.content.Context;

import com.test.karaoke.utils.FirebaseAnalyticsUtil;

import core.lib.utils.DebugUtil;

public class MyAdListener extends AdListener {

    @Override
    public void failed(Context context, AdConstant.AdType adType) {
        super.failed(context, adType);
        DebugUtil.logInfo(new Exception(), adType);
        // Subclasses call super.failed first, so adType is already updated when their own switch
        // runs.
        this.adType = adType;
        FirebaseAnalyticsUtil.logEvent(context, FirebaseAnalyticsUtil.ITEM_ID.Banner.toString(),
                adType.toString(), FirebaseAnalyticsUtil.CONTENT_TYPE.failed.toString());
    }

    @Override
    public void success(Context context, AdConstant.AdType adType) {
        super.success(context, adType);
        DebugUtil.logInfo(new Exception(), adType);
        // InterstitialController reads this value through getAdType() to choose which ad to
        // display.
        this.adType = adType;
        FirebaseAnalyticsUtil.logEvent(context, FirebaseAnalyticsUtil.ITEM_ID.Banner.toString(),
                adType.toString(), FirebaseAnalyticsUtil.CONTENT_TYPE.success.toString());
    }

    @Override
    public void clicked(Context context, AdConstant.AdType adType) {
        super.clicked(context, adType);
        DebugUtil.logInfo(new Exception(), adType);
        this.adType = adType;
        FirebaseAnalyticsUtil.logEvent(context, FirebaseAnalyticsUtil.ITEM_ID.Banner.toString(),
                adType.toString(), FirebaseAnalyticsUtil.CONTENT_TYPE.clicked.toString());
    }

    @Override
    public void closed(Context context, AdConstant.AdType adType) {
        super.closed(context, adType);
        DebugUtil.logInfo(new Exception(), adType);
        this.adType = adType;
        FirebaseAnalyticsUtil.logEvent(context, FirebaseAnalyticsUtil.ITEM_ID.Banner.toString(),
                adType.toString(), FirebaseAnalyticsUtil.CONTENT_TYPE.closed.toString());
    }
}

/*
 * Builds a sponsored-content dialog whose custom view holds an ad container, loads a native ad
 * into it, and shows the dialog only once an ad reports success. The constructor tries Facebook
 * native first. A Facebook failure falls back to an AdMob content ad in the same container, and
 * any other failure ends the chain. Because show() is called only from the success callback, the
 * dialog is never shown if no ad loads.
 */
package com.test.karaoke.ad;

import android.content.Context;
import android.widget.FrameLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.ads.NativeAdView;
import com.test.karaoke.ad.admob.AdMobNativeAdvance;
import com.test.karaoke.ad.facebook.FacebookNative;
import com.test.karaoke.api.model.Configure;

import core.lib.R;
import core.lib.utils.DebugUtil;
import core.lib.utils.MaterialDialogUtil;

public class DialogAdController {

    private FrameLayout layoutAd = null;

    private AdMobNativeAdvance adMobNativeAdvance = null;
    private FacebookNative facebookNative = null;

    private Configure adConfigure = null;

    private MaterialDialog dialog = null;

    private AdListener adListener = new MyAdListener() {
        @Override
        public void failed(Context context, AdConstant.AdType adType) {
            super.failed(context, adType);
            DebugUtil.logError(new Exception(), adType);
            switch (adType) {
                case Facebook:
                    adMob();
                    break;
            }
        }

        @Override
        public void success(Context context, AdConstant.AdType adType) {
            super.success(context, adType);
            DebugUtil.logInfo(new Exception(), adType);
            // Shows the dialog on each success callback; the null checks skip showing when the
            // container was not found in the inflated layout.
            if (dialog != null && layoutAd != null && layoutAd.getContext() != null)
                dialog.show();
        }
    };

    public DialogAdController(Context context, Configure AdConfigure) {
        this.adConfigure = AdConfigure;
        dialog = MaterialDialogUtil.getMaterialDialog(context)
                .backgroundColorRes(obrivex.mobi.R.color.white)
                .title(R.string.sponsored)
                .titleColorRes(R.color.black_25)
                .customView(obrivex.mobi.R.layout.dialog_ad, true)
                .positiveText(R.string.close).build();
        // The container is looked up after build() has created the custom view, and both ad
        // classes load into it.
        layoutAd = (FrameLayout) dialog.getCustomView().findViewById(obrivex.mobi.R.id.layoutAd);
        // Loading begins only after the dialog and the container exist, because the success
        // callback may show the dialog.
        facebook();
    }

    public static DialogAdController newInstance(Context context, Configure AdConfigure) {
        return new DialogAdController(context, AdConfigure);
    }

    private void adMob() {
        DebugUtil.logInfo(new Exception(), "adMob");
        adMobNativeAdvance = new AdMobNativeAdvance(adListener, layoutAd, adConfigure.getAdMob(), AdMobNativeAdvance.AD_TYPE.CONTENT_AD);
    }

    private void facebook() {
        facebookNative = new FacebookNative(adListener, layoutAd, adConfigure.getFacebook(), NativeAdView.Type.HEIGHT_300);
    }

    /**
     * Only the Facebook native ad is destroyed here.
     */
    public void onDestroy() {
        if (facebookNative != null) {
            facebookNative.onDestroy();
        }
    }
}

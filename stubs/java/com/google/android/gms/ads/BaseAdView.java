/* Stand-in for the Google Mobile Ads BaseAdView: with a well-formed ad unit id a load shows the placeholder and reports loaded; else failed. */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

import standin.Sdk;

public abstract class BaseAdView extends FrameLayout {

    private String adUnitId;
    private AdSize adSize = AdSize.SMART_BANNER;
    private AdListener adListener;

    BaseAdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * The request is ignored here. A missing ad unit id only reports ERROR_CODE_INVALID_REQUEST,
     * where Google Mobile Ads throws IllegalStateException.
     */
    public void loadAd(AdRequest request) {
        Sdk.post(new Runnable() {
            @Override
            public void run() {
                if (Sdk.hasId(adUnitId, Sdk.ADMOB_ID)) {
                    removeAllViews();
                    addView(Sdk.placeholder(getContext(), adSize.width, adSize.height));
                    if (adListener != null) adListener.onAdLoaded();
                } else if (adListener != null) {
                    adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
                }
            }
        });
    }
}

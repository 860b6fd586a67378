/* Stand-in for Facebook Audience Network's banner AdView: with a well-formed placement id a load shows the placeholder and reports loaded; else an error. */
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

import standin.Sdk;

public class AdView extends FrameLayout implements Ad {

    private final String placementId;
    private final AdSize adSize;
    private AdListener adListener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Only destroy is empty in this stub; in Audience Network it releases the banner, and a later
     * loadAd is not expected to work.
     */
    public void loadAd() {
        Sdk.post(new Runnable() {
            @Override
            public void run() {
                if (Sdk.hasId(placementId, Sdk.FACEBOOK_ID)) {
                    removeAllViews();
                    addView(Sdk.placeholder(getContext(), -1, adSize.height));
                    if (adListener != null) adListener.onAdLoaded(AdView.this);
                } else if (adListener != null) {
                    adListener.onError(AdView.this, AdError.NO_FILL);
                }
            }
        });
    }

    public void destroy() {
    }
}

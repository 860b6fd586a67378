/* Stand-in for Airpush's banner AdView: with an app id in AdConfig a load shows the placeholder and reports loaded, else an error. */
package com.aulq.pwfw125494;

import android.app.Activity;
import android.widget.FrameLayout;

import standin.Sdk;

public class AdView extends FrameLayout {

    private AdListener adListener;

    public AdView(Activity activity) {
        super(activity);
    }

    public void setBannerType(String bannerType) {
    }

    public void setBannerAnimation(String bannerAnimation) {
    }

    public void showMRinInApp(boolean show) {
    }

    public void setNewAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        Sdk.post(new Runnable() {
            @Override
            public void run() {
                if (AdConfig.appId != 0) {
                    removeAllViews();
                    addView(Sdk.placeholder(getContext(), -1, 50));
                    if (adListener != null) adListener.onAdLoadedListener();
                } else if (adListener != null) {
                    adListener.onAdError("no app id");
                }
            }
        });
    }
}

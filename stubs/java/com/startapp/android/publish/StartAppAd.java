/* Stand-in for StartApp's interstitial StartAppAd: loads with the SDK's app id; showAd reports displayed, then hidden. */
package com.startapp.android.publish;

import android.content.Context;
import android.os.Bundle;

import standin.Sdk;

public class StartAppAd implements Ad {

    private boolean ready;

    public StartAppAd(Context context) {
    }

    public void loadAd(final AdEventListener listener) {
        Sdk.post(new Runnable() {
            @Override
            public void run() {
                ready = StartAppSDK.hasAppId();
                if (ready) listener.onReceiveAd(StartAppAd.this);
                else listener.onFailedToReceiveAd(StartAppAd.this);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd(final AdDisplayListener listener) {
        ready = false;
        Sdk.post(new Runnable() {
            @Override
            public void run() {
                // No interstitial appears here: adHidden follows adDisplayed at once, whereas
                // StartApp calls adHidden only when the user closes the ad.
                listener.adDisplayed(StartAppAd.this);
                listener.adHidden(StartAppAd.this);
            }
        });
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }
}

/* Stand-in for StartApp's StartAppNativeAd: with the SDK's app id a load gives the number of ads asked for, else fails. */
package com.startapp.android.publish.nativead;

import android.content.Context;

import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.StartAppSDK;

import java.util.ArrayList;

import standin.Sdk;

public class StartAppNativeAd implements Ad {

    private final ArrayList<NativeAdDetails> nativeAds = new ArrayList<>();

    public StartAppNativeAd(Context context) {
    }

    public void loadAd(final NativeAdPreferences preferences, final AdEventListener listener) {
        Sdk.post(new Runnable() {
            @Override
            public void run() {
                nativeAds.clear();
                // Only a missing app id fails this stub's load; StartApp's can also fail when no
                // ad is served.
                if (!StartAppSDK.hasAppId()) {
                    listener.onFailedToReceiveAd(StartAppNativeAd.this);
                    return;
                }
                for (int i = 0; i < preferences.adsNumber; i++) nativeAds.add(new NativeAdDetails());
                listener.onReceiveAd(StartAppNativeAd.this);
            }
        });
    }

    public ArrayList<NativeAdDetails> getNativeAds() {
        return nativeAds;
    }
}

/* Stand-in for StartApp's Banner: loads once made; with the SDK's app id it shows the placeholder and reports received, else failed. */
package com.startapp.android.publish.banner;

import android.content.Context;
import android.widget.FrameLayout;

import com.startapp.android.publish.StartAppSDK;

import standin.Sdk;

public class Banner extends FrameLayout {

    public Banner(Context context, final BannerListener listener) {
        super(context);
        Sdk.post(new Runnable() {
            @Override
            public void run() {
                if (StartAppSDK.hasAppId()) {
                    addView(Sdk.placeholder(getContext(), -1, 50));
                    listener.onReceiveAd(Banner.this);
                } else {
                    listener.onFailedToReceiveAd(Banner.this);
                }
            }
        });
    }
}

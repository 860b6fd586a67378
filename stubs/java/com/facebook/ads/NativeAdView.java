/* Stand-in for Facebook Audience Network's NativeAdView: renders a native ad as the placeholder of the type's height. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import standin.Sdk;

public class NativeAdView {

    public enum Type {
        HEIGHT_100(100),
        HEIGHT_120(120),
        HEIGHT_300(300),
        HEIGHT_400(400);

        final int height;

        Type(int height) {
            this.height = height;
        }
    }

    private NativeAdView() {
    }

    /**
     * The nativeAd argument is ignored here; Audience Network fills the view with that ad's title,
     * image and call to action.
     */
    public static View render(Context context, NativeAd nativeAd, Type type) {
        return Sdk.placeholder(context, -1, type.height);
    }
}

/* Stand-in for StartApp's StartAppSDK: keeps the app id that the ads load with. */
package com.startapp.android.publish;

import android.app.Activity;

import standin.Sdk;

public final class StartAppSDK {

    private static String appId;

    private StartAppSDK() {
    }

    public static void init(Activity activity, String appId, boolean returnAds) {
        StartAppSDK.appId = appId;
    }

    /** Whether an app id was given, without which nothing loads. */
    public static boolean hasAppId() {
        return Sdk.hasId(appId);
    }
}

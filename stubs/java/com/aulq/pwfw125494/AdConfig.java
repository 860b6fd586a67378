/* Stand-in for Airpush's AdConfig: keeps the app id that the ads load with and the listener of the interstitials. */
package com.aulq.pwfw125494;

public final class AdConfig {

    public enum AdType {
        smartwall
    }

    static int appId;
    static AdListener adListener;

    private AdConfig() {
    }

    public static void setAppId(int appId) {
        AdConfig.appId = appId;
    }

    public static void setApiKey(String apiKey) {
    }

    public static void setCachingEnabled(boolean cachingEnabled) {
    }

    public static void setPlacementId(int placementId) {
    }

    public static void setAdListener(AdListener adListener) {
        AdConfig.adListener = adListener;
    }
}

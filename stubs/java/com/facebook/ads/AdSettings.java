/* Stand-in for Facebook Audience Network's AdSettings: the stand-in serves test and live devices alike. */
package com.facebook.ads;

public final class AdSettings {

    private AdSettings() {
    }

    public static void addTestDevice(String deviceIdHash) {
    }
}

package com.test.karaoke.ad.facebook;

import com.facebook.ads.AdSettings;

/**
 * Every Facebook ad constructor calls this before creating its ad object.
 */
public class FacebookAdSetting {
	/**
	 * Add test device to facebook ad
	 */
    public static void setupAdSetting(){
        // Add a test device to show Test Ads
        AdSettings.addTestDevice("mwqKjkWKGL7IC997E1bXOY8785s=");
    }
}

/*
 * Builds the AdMob request that the banner and interstitial wrappers in this package pass to their
 * load calls. Each call creates a fresh builder with the same fixed set of test devices, so
 * callers never share a request object.
 */
package com.test.karaoke.ad.admob;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public class AdMobAdRequest {

    /**
     * request ad for all publisher
     */
    public static AdRequest getAdRequest(Context context) {
        AdRequest.Builder builder = new AdRequest.Builder();

        // Registers six test device ids; requests made from those devices receive test ads instead
        // of live ones.
        builder.addTestDevice("1DDFBF05EF13CE685F57F37BCD8B67EF");
        builder.addTestDevice("18851FF683B8F49670AEBB49B6DBD7A7");
        builder.addTestDevice("A3F96A43BC98A80FBCDAF4963F7D9A08");
        builder.addTestDevice("F8B4D6F442B3B861F5214A6535FCE394");
        builder.addTestDevice("CF2B8B87131E0C6833E14F13D11E05D1");
        builder.addTestDevice("91AAAF48C8A0C1E7DCA09024EE99A863");
        AdRequest adRequest = builder.build();

        return adRequest;
   }
}

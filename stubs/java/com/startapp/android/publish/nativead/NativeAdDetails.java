/* Stand-in for StartApp's NativeAdDetails: one loaded native ad; impressions and clicks are reported nowhere. */
package com.startapp.android.publish.nativead;

import android.content.Context;

public class NativeAdDetails {

    NativeAdDetails() {
    }

    public String getTitle() {
        // The same title for every ad, where StartApp gives each ad its own.
        return "Ad";
    }

    public void sendImpression(Context context) {
    }

    public void sendClick(Context context) {
    }
}

/* Stand-in for Facebook Audience Network's AdSize: banner sizes, full width and this many dp high. */
package com.facebook.ads;

public enum AdSize {
    BANNER_320_50(50),
    BANNER_HEIGHT_90(90);

    final int height;

    AdSize(int height) {
        this.height = height;
    }
}

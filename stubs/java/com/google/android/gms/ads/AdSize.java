/* Stand-in for the Google Mobile Ads AdSize: width and height in dp (width FULL_WIDTH fills the parent). */
package com.google.android.gms.ads;

public class AdSize {

    public static final int FULL_WIDTH = -1;
    /** A smart banner fills the width; on a phone it is 50 dp high. */
    public static final AdSize SMART_BANNER = new AdSize(FULL_WIDTH, 50);

    final int width;
    final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}

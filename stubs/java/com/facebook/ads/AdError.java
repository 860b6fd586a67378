/* Stand-in for Facebook Audience Network's AdError: why an ad did not load. */
package com.facebook.ads;

public class AdError {

    /** No ad for the request (the stand-in's answer to a missing placement id). */
    public static final AdError NO_FILL = new AdError();

    private AdError() {
    }
}

/* Stand-in for Google Analytics' Tracker: records nothing. */
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {

    Tracker() {
    }

    /**
     * Drops the hit unsent.
     */
    public void send(Map<String, String> hit) {
    }

    public void setScreenName(String screenName) {
    }
}

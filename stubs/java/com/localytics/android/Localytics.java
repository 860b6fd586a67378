/* Stand-in for Localytics: screens and sessions are recorded nowhere. */
package com.localytics.android;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

public final class Localytics {

    private Localytics() {
    }

    public static void autoIntegrate(Application application) {
    }

    public static void onNewIntent(Activity activity, Intent intent) {
    }

    public static void tagScreen(String screen) {
    }
}

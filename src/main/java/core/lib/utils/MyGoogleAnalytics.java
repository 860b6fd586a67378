/*
 * Keeps one shared Google Analytics tracker in a static field and sends screen views, events and
 * non-fatal exceptions through it. newInstance must run before any send method, since until then
 * getTracker returns null and each send throws a NullPointerException. A screen name set by
 * sendView stays on the tracker and goes with later hits until sendEvent clears it.
 */
package core.lib.utils;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Logger;
import com.google.android.gms.analytics.StandardExceptionParser;
import com.google.android.gms.analytics.Tracker;

import core.lib.constant.IGoogleAnalytic;

public class MyGoogleAnalytics implements IGoogleAnalytic {
    private static Tracker tracker = null;
    private static GoogleAnalytics googleAnalytics = null;

    public static Tracker getTracker(){
        return tracker;
    }

    public static void sendEvent(String category, String action, String label, Long value){
        getTracker().send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .build());

        // Because the name is cleared after the send, the event itself still carries any screen
        // name from an earlier sendView.
        getTracker().setScreenName(null);
    }

    public static void sendView(String appScreen){
        getTracker().setScreenName(appScreen);
        getTracker().send(new HitBuilders.AppViewBuilder().build());
    }

    public static void newInstance(Context context){
        googleAnalytics = GoogleAnalytics.getInstance(context);
        googleAnalytics.setDryRun(false);
        googleAnalytics.getLogger().setLogLevel(Logger.LogLevel.VERBOSE);
        // The tracking id is read from the session store under GOOGLE_ANALYTICS_ID and must be
        // saved there before this runs.
        String gaid = SessionStore.getString(GOOGLE_ANALYTICS_ID, context);
        tracker = googleAnalytics.newTracker(gaid);
        // Queued hits are dispatched every 10 seconds.
        GoogleAnalytics.getInstance(context).setLocalDispatchPeriod(10);
    }

    public static void sendError(Context context, Exception e){
        Tracker t = getTracker();
        // The description is built from the current thread's name and the exception, and the hit
        // is marked non-fatal.
        t.send(new HitBuilders.ExceptionBuilder()
                .setDescription(
                        new StandardExceptionParser(context, null)
                                .getDescription(Thread.currentThread().getName(), e))
                .setFatal(false).build());
    }
}

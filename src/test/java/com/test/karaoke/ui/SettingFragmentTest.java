/*
 * Checks the Settings screen. Each switch writes through to SettingDAO, sound starts off and
 * vibration on, and the full-screen setting reaches both the running activity and the splash
 * screen of the next launch. The terms and privacy links must open web pages. openSettings signs
 * in, opens the drawer item and sets main, which the view, toggle and assertPage helpers read, so
 * it must run first in every test.
 */
package com.test.karaoke.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.WindowManager;
import android.webkit.WebView;

import com.test.karaoke.dao.SettingDAO;
import com.test.karaoke.host.Host;
import com.test.karaoke.host.HostRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import obrivex.mobi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/** The Settings switches and the terms/privacy pages; full screen at start, first-run defaults. */
@RunWith(HostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingFragmentTest {
    private final Host host = new Host();
    private MainActivity main;

    private void openSettings() {
        host.launch();
        host.top().findViewById(R.id.btnSignInWithGoogle).performClick();
        main = (MainActivity) host.settle();
        main.getNavigationView().getMenu().performIdentifierAction(R.id.navSettings, 0);
        host.settle();
        assertTrue(main.currentFragment instanceof SettingFragment);
    }

    private SwitchCompat view(int id) {
        return (SwitchCompat) main.findViewById(id);
    }

    /** Toggles the switch and checks that the setting follows it. */
    private void toggle(int id, BooleanSupplier stored) {
        // Reads the state before the click so the first assertion proves the click flipped it. The
        // second requires the stored value to equal the new state, and both hold whichever way the
        // switch started.
        boolean before = view(id).isChecked();
        view(id).performClick();
        host.settle();
        assertNotEquals(before, view(id).isChecked());
        assertEquals(view(id).isChecked(), stored.getAsBoolean());
    }

    private static boolean fullScreen(Activity activity) {
        // True only when FLAG_FULLSCREEN is among the window's layout flags.
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    @Test
    public void switchesAreStoredAndFirstRunDefaultsShown() {
        openSettings();
        assertFalse(view(R.id.switchSound).isChecked());
        assertTrue(view(R.id.switchVibration).isChecked());

        toggle(R.id.switchSound, () -> SettingDAO.isNotificationSound(main));
        toggle(R.id.switchVibration, () -> SettingDAO.isNotificationVibration(main));
        toggle(R.id.switchNewsSong, () -> SettingDAO.isNotificationNewSongs(main));
        toggle(R.id.switchFullScreen, () -> SettingDAO.isDisplayFullScreen(main));
        // After the full-screen switch is turned on, the current activity's window must already
        // carry the flag.
        assertTrue(fullScreen(main));
    }

    @Test
    public void fullScreenSettingIsHonouredAtStart() {
        openSettings();
        // The stored setting is read by the next launch, so the callback below is registered
        // before host.launch() runs.
        view(R.id.switchFullScreen).performClick();
        List<Activity> splashes = new ArrayList<>();
        // Registered on the application before launching so that the splash activity is caught at
        // creation. Only SplashScreenActivity instances are kept, and exactly one must appear.
        host.app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle state) {
                if (activity instanceof SplashScreenActivity) {
                    splashes.add(activity);
                }
            }
            public void onActivityStarted(Activity activity) { }
            public void onActivityResumed(Activity activity) { }
            public void onActivityPaused(Activity activity) { }
            public void onActivityStopped(Activity activity) { }
            public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
            public void onActivityDestroyed(Activity activity) { }
        });
        host.launch();
        assertEquals(1, splashes.size());
        assertTrue(fullScreen(splashes.get(0)));
    }

    @Test
    public void termsAndPrivacyPagesAreFetchedFromTheConfigUrls() {
        openSettings();
        main.findViewById(R.id.txtTermsOfService).performClick();
        host.settle();
        assertPage("Terms of Service", "<h2>Terms of service</h2>");

        // Back leaves the first page and returns to Settings, so the privacy link can be clicked
        // on main.
        host.back();
        main.findViewById(R.id.txtPrivacyPolicy).performClick();
        host.settle();
        assertPage("Privacy Policy", "<h2>Privacy policy</h2>");
    }

    private void assertPage(String title, String html) {
        assertTrue(main.currentFragment instanceof WebViewFragment);
        assertEquals(title, main.getSupportActionBar().getTitle());
        String shown = shadowOf((WebView) main.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
        // The check is startsWith rather than contains: the page body must begin with the heading,
        // not merely include it.
        assertTrue(shown, shown.startsWith(html));
    }
}

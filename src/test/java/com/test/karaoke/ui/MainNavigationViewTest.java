/*
 * Drives the main screen's navigation drawer and toolbar through the Host harness and checks what
 * each item opens: the Help list and its pages, the problem report mail, the share and rate
 * intents, and the VIP screen. Every test goes through open, which signs in only on its first call
 * and keeps the resulting MainActivity in main. Later calls in the same test reuse that activity
 * and only fire the menu item. Each action is followed by host.settle(), so the asserted state is
 * the one left after queued work has run.
 */
package com.test.karaoke.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.widget.EditText;

import com.test.karaoke.host.Host;
import com.test.karaoke.host.HostRunner;

import java.util.Arrays;

import obrivex.mobi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The drawer's Help, Report a problem, share app, rate app and VIP items; the toolbar's Share. */
@RunWith(HostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainNavigationViewTest {
    /**
     * JUnit makes a fresh instance for every test, so each test gets its own harness and nothing
     * launched carries over between tests.
     */
    private final Host host = new Host();
    /**
     * Stays null until the first open call signs in; the guard in open relies on that to sign in
     * only once.
     */
    private MainActivity main;

    /**
     * Signs in only when main is still null, so one test can open several items in a row against
     * the same activity. The item id is then fired through the drawer menu with flags 0, and
     * queued work is settled.
     */
    private void open(int item) {
        if (main == null) {
            host.launch();
            host.top().findViewById(R.id.btnSignInWithGoogle).performClick();
            main = (MainActivity) host.settle();
        }
        main.getNavigationView().getMenu().performIdentifierAction(item, 0);
        host.settle();
    }

    @Test
    public void helpListsTheConfigHelpsAndOpensOne() {
        open(R.id.navHelp);
        RecyclerView list = (RecyclerView) main.findViewById(R.id.recyclerViewHelp);
        assertEquals(Arrays.asList("How to sing a song", "Saving and sharing recordings", "Your account"), Host.texts(list));

        // While the server is down the page can't be had: its loading dialog goes and Help stays.
        host.server.stop();
        // Row 1 is the second help entry.
        list.getChildAt(1).findViewById(R.id.layoutRow).performClick();
        host.settle();
        // Runs between the failed click and the retry below, which then loads the page, so the
        // server must be reachable again from here on.
        Host.server();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(main.currentFragment instanceof HelpFragment);

        // The same row clicked again now gets its page: HelpFragment is replaced by
        // WebViewFragment, and the action bar takes the entry's title.
        list.getChildAt(1).findViewById(R.id.layoutRow).performClick();
        host.settle();
        assertTrue(main.currentFragment instanceof WebViewFragment);
        assertEquals("Saving and sharing recordings", main.getSupportActionBar().getTitle());
        // The page reaches the WebView through loadDataWithBaseURL, so the shadow's last such call
        // holds the HTML that was shown.
        String html = shadowOf((WebView) main.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("<h2>Saving and sharing recordings</h2>"));
    }

    @Test
    public void reportProblemRefusesEmptyTextElseMailsItWithDeviceInfo() {
        open(R.id.navReportProblem);
        EditText text = (EditText) main.findViewById(R.id.etReportText);
        // Sending with the field still empty must put an error on it and launch nothing outside
        // the app, which is why lastExternal stays null.
        main.findViewById(R.id.btnSendProblem).performClick();
        host.settle();
        assertEquals("This field is required", String.valueOf(text.getError()));
        assertNull(host.lastExternal());

        // With text present, the send produces an ACTION_SEND mail to the support address. Its
        // body carries the app id among the device details and ends with the typed text after a
        // blank line.
        text.setText("The sound stops after a minute");
        main.findViewById(R.id.btnSendProblem).performClick();
        host.settle();
        Intent mail = host.lastExternal();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{"support@karaoke.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        String content = mail.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(content, content.contains("App ID:  obrivex.mobi") && content.endsWith("\n\nThe sound stops after a minute"));
    }

    @Test
    public void shareAndRateItemsShareAndRateTheApp() {
        // Any drawer item would do here; it only brings the activity up so that the toolbar's
        // Share can be fired.
        open(R.id.navBookSongs);
        ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_share_app, 0); // in the overflow
        host.settle();
        // The toolbar Share shows a dialog whose texts include the invite line. button1 is the
        // positive button, and clicking it must close the dialog.
        Dialog facebook = ShadowDialog.getLatestDialog();
        String texts = Host.texts(facebook.getWindow().getDecorView()).toString();
        assertTrue(texts, texts.contains("Sing karaoke with me") && texts.contains("www.karaoke.example"));
        facebook.findViewById(android.R.id.button1).performClick();
        host.settle();
        assertFalse(facebook.isShowing());

        open(R.id.navShare);
        // Drawer Share wraps its ACTION_SEND in an outer intent, so the send intent is read from
        // EXTRA_INTENT.
        Intent share = host.lastExternal().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Sing your favourite songs and record your voice with Karaoke: www.karaoke.example",
                share.getStringExtra(Intent.EXTRA_TEXT));

        open(R.id.navRateApp);
        // Rating opens a market URI built from the app's own package id.
        assertEquals("market://details?id=obrivex.mobi", host.lastExternal().getDataString());
    }

    @Test
    public void vipItemOpensTheVipScreen() {
        // The VIP item must swap in VIPAccessFragment and set the action bar title.
        open(R.id.navVIPAccess);
        assertTrue(main.currentFragment instanceof VIPAccessFragment);
        assertEquals("VIP All Access", main.getSupportActionBar().getTitle());
    }
}

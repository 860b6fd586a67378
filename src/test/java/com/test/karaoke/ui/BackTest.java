/*
 * Signs in and leaves Settings with back to reach Main's home page. It then presses back at the
 * root under three states of the SessionStore counters and checks which dialog appears and whether
 * Main finishes. countRate_1 and countCancel_1 are written straight into SessionStore between
 * presses, so each press reads the values just set.
 */
package com.test.karaoke.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.test.karaoke.host.Host;
import com.test.karaoke.host.HostRunner;

import core.lib.utils.SessionStore;

import obrivex.mobi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Back at Main's root asks to rate the app or to leave it; a page on the back stack pops first. */
@RunWith(HostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BackTest {
    private final Host host = new Host();

    private static MaterialDialog showing() {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Null when no dialog is showing, so a press that only pops a page can be checked with
        // assertNull.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** Presses back on Main and returns the dialog it shows, with its title. */
    private MaterialDialog back(String title) {
        host.back();
        MaterialDialog dialog = showing();
        // Throws if no dialog is showing, which fails the test.
        assertEquals(title, dialog.getTitleView().getText().toString());
        return dialog;
    }

    @Test
    public void backAtTheRootAsksToRateOrToLeave() {
        host.launch();
        host.top().findViewById(R.id.btnSignInWithGoogle).performClick();
        MainActivity main = (MainActivity) host.settle();
        main.getNavigationView().getMenu().performIdentifierAction(R.id.navSettings, 0);
        host.settle();
        // This back pops Settings off the back stack, so no dialog appears.
        host.back();
        assertNull(showing());
        assertTrue(main.currentFragment instanceof HomeFragment);

        // First start: too soon to ask for a rating; "no" stays.
        back("Karaoke").getActionButton(DialogAction.NEGATIVE).performClick();
        host.settle();
        assertFalse(main.isFinishing());

        // Three starts: asked to rate; "later" counts a cancel and leaves.
        SessionStore.setInt("countRate_1", 3, main);
        back("Rate this app").getActionButton(DialogAction.NEGATIVE).performClick();
        assertTrue(main.isFinishing());
        // The cancel counter goes from 0 to 1.
        assertEquals(1, SessionStore.getInt("countCancel_1", main));

        // Ten cancels: asked to leave again, and "yes" leaves.
        host.settle();
        main = (MainActivity) host.launch();
        SessionStore.setInt("countRate_1", 5, main);
        SessionStore.setInt("countCancel_1", 10, main);
        // With ten cancels the rating prompt is no longer shown, even though countRate_1 is 5.
        back("Karaoke").getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(main.isFinishing());
    }
}

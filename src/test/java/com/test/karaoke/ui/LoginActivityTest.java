/*
 * Each test launches the app through Host and then signs in, fails to sign in, or opens a dialog.
 * The server's account store, keyed by ID, shows what the app synced. signIn removes that account
 * first, so the returned object is what this sign-in wrote, not one left on the shared server by
 * an earlier test.
 */
package com.test.karaoke.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.google.gson.JsonObject;
import com.test.karaoke.host.Host;
import com.test.karaoke.host.HostRunner;

import obrivex.mobi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Google and Facebook sign-in with the account synced to the server; the "why sign up" dialog. */
@RunWith(HostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginActivityTest {
    /**
     * Loaded once; AccountFragmentTest also uses it to fetch the uploaded image.
     */
    static final String ID = standin.Account.load().id;
    private final Host host = new Host();

    /** Signs in with the button from Login and answers the server's stored account. */
    private JsonObject signIn(int button) {
        host.server.getAccounts().remove(ID);
        host.launch();
        host.top(LoginActivity.class).findViewById(button).performClick();
        host.settle();
        return host.server.getAccounts().get(ID);
    }

    private static String dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return Host.texts(dialog.getWindow().getDecorView()).toString();
    }

    @Test
    public void googleSignInSyncsAccountAndNextStartSignsInSilently() {
        JsonObject account = signIn(R.id.btnSignInWithGoogle);
        host.top(MainActivity.class);
        // These two tests expect type 1 for the Google sign-in and 2 for the Facebook one.
        assertEquals(1, account.get("type").getAsInt());
        assertEquals("Linh Tran", account.get("name").getAsString());
        assertEquals("linh.tran@example.com", account.get("email").getAsString());

        // Finishing and relaunching must go straight to Main without pressing the button again.
        host.top().finish();
        host.settle();
        host.launch();
        host.top(MainActivity.class);
    }

    @Test
    public void facebookSignInSyncsTheGraphProfile() {
        JsonObject account = signIn(R.id.btnSignInWithFacebook);
        host.top(MainActivity.class);
        assertEquals(2, account.get("type").getAsInt());
        assertEquals("Linh Tran", account.get("name").getAsString());
        assertEquals("linh.tran@example.com", account.get("email").getAsString());
    }

    @Test
    public void syncFailureStaysOnLoginWithAlert() {
        host.launch();
        // Stopped after launch so Login is already shown. The finally restarts it through
        // Host.server(), so later tests have a server even if this one fails.
        host.server.stop();
        try {
            host.top(LoginActivity.class).findViewById(R.id.btnSignInWithGoogle).performClick();
            host.settle();
        } finally {
            Host.server();
        }
        host.top(LoginActivity.class);
        // The latest dialog must be showing and must hold the library's sign-in failure text.
        assertTrue(dialogTexts().contains(host.app.getString(core.lib.R.string.signInFailed)));
    }

    @Test
    public void whyShouldSignUpOpensItsDialog() {
        host.launch();
        host.top(LoginActivity.class).findViewById(R.id.txtWhyShould).performClick();
        host.settle();
        assertTrue(dialogTexts().contains(host.app.getString(R.string.whySignUpContent)));
    }
}

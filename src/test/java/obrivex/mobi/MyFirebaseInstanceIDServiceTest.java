/*
 * Follows the device's push token through MyFirebaseInstanceIDService and
 * RegistrationIntentService against the Host's StubServer. A refresh sends the token and stores it
 * in SessionStore under "deviceTokenGCM", and a later startRegister with the same token sends
 * nothing more. A new token whose refresh happens while the server is stopped is sent by the next
 * startRegister. Each service call is followed by host.settle() before the server's token list is
 * read.
 */
package obrivex.mobi;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.google.firebase.iid.FirebaseInstanceId;
import com.test.karaoke.host.Host;
import com.test.karaoke.host.HostRunner;

import core.lib.utils.SessionStore;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/** The device's push token is registered with the server on a refresh, and only once otherwise (until it is). */
@RunWith(HostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyFirebaseInstanceIDServiceTest {
    @Test
    public void refreshedTokenIsRegisteredAndStored() {
        Host host = new Host();
        host.launch(); // stores the server's configuration
        // The token the server's list is matched against.
        String token = FirebaseInstanceId.getInstance().getToken();

        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().get().onTokenRefresh();
        host.settle();
        // Counting occurrences proves the token was sent exactly once.
        assertEquals(1, Collections.frequency(host.server.getTokens(), token));
        assertEquals(token, SessionStore.getString("deviceTokenGCM", host.app));

        RegistrationIntentService.startRegister(host.app); // as each start of Main does
        host.settle();
        // Still one: a start with the stored token does not send it again.
        assertEquals(1, Collections.frequency(host.server.getTokens(), token));

        // A new token whose registration fails is sent at the next start.
        host.app.getSharedPreferences("standin.firebase.iid", Context.MODE_PRIVATE).edit().putString("token", "new-token").commit();
        // The server is stopped so the refresh's registration of "new-token" cannot succeed.
        host.server.stop();
        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().get().onTokenRefresh();
        host.settle();
        StubServer server = Host.server();
        RegistrationIntentService.startRegister(host.app);
        host.settle();
        // The server's list must be exactly ["new-token"]: the new token arrives once and the old
        // one is not sent to it.
        assertEquals(Collections.singletonList("new-token"), server.getTokens());
    }
}

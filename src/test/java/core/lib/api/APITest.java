/*
 * Checks what CoreAPI.database() hands back when no server answers: the call still returns a
 * ResponseDatabaseUrl rather than throwing, and it carries the status "2000", no result and a
 * non-empty error text.
 */
package core.lib.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.test.karaoke.api.CoreAPI;
import com.test.karaoke.api.response.ResponseDatabaseUrl;
import com.test.karaoke.host.HostRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/** A call to a server that does not answer ends as a status other than "200" and no result. */
@RunWith(HostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class APITest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void unreachableServerGivesNoResultAndNot200() {
        StubServer server = StubServer.get(); // the next Host starts a new one
        // get() can give null when no Host has started a server in this run; then there is nothing
        // to stop.
        if (server != null) {
            server.stop();
        }
        ResponseDatabaseUrl response = new CoreAPI(context).database();

        // A failed connection is reported as the text "2000", not an HTTP status.
        assertEquals("2000", response.getStatusCode());
        assertNull(response.getResult());
        assertFalse(response.getError().isEmpty());
    }
}

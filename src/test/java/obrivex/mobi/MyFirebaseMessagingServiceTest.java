/*
 * Feeds JSON pushes to MyFirebaseMessagingService as the "message" entry of a RemoteMessage and
 * reads back what was posted to the shadow NotificationManager. A type 2 push with song ids is
 * posted under id 389472222, and its content intent opens PushNotificationFragmentActivity listing
 * only those songs. A type 3 push with a link is posted under id 495227724 with a VIEW intent for
 * the link. Pushes with nothing to open post nothing, and switching new-song notifications off in
 * SettingDAO stops type 2 only. start() launches the Host before every test.
 */
package obrivex.mobi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;

import com.google.firebase.messaging.RemoteMessage;
import com.test.karaoke.dao.SettingDAO;
import com.test.karaoke.host.Host;
import com.test.karaoke.host.HostRunner;
import com.test.karaoke.ui.PushNotificationFragmentActivity;

import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNotificationManager;

/** A push of new songs posts a notification that opens their page; a push of a link opens it. */
@RunWith(HostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyFirebaseMessagingServiceTest {
    /**
     * JUnit makes a new test instance per test, so each test gets its own Host.
     */
    private final Host host = new Host();
    private ShadowNotificationManager notifications;

    @Before
    public void start() {
        host.launch();
        // Kept so the tests can look up posted notifications by id.
        notifications = shadowOf(host.app.getSystemService(NotificationManager.class));
    }

    private void push(String json) {
        // A fresh service per push, created before it receives the message as its lifecycle
        // requires.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage(Collections.singletonMap("message", json)));
    }

    private static Intent opens(Notification notification) {
        // The intent saved in the notification's PendingIntent, that is, what a tap would start.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void newSongsNotificationOpensTheirPage() {
        push("{\"type\":2,\"title\":\"New songs\",\"msg\":\"Two new songs this week\",\"ids\":[\"s03\",\"s05\"]}");

        Notification posted = notifications.getNotification(389472222);
        assertEquals("New songs", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // Starting the saved intent stands in for tapping the notification.
        host.start(opens(posted));
        PushNotificationFragmentActivity page = host.top(PushNotificationFragmentActivity.class);
        List<String> texts = Host.texts(page.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains(page.getString(core.lib.R.string.notification)));
        assertTrue(texts.toString(), texts.contains("Two new songs this week"));
        // The songs with ids s03 and s05 are expected under these titles.
        assertTrue(texts.toString(), texts.contains("Quiet River") && texts.contains("Iron Garden"));
        // A song whose id the push did not name must not be listed.
        assertFalse(texts.toString(), texts.contains("Morning Light"));

        // Turning the device recreates the page, which stays.
        page.recreate();
        host.settle();
        // top() is asked again, so it fails if the recreated page is no longer on top.
        host.top(PushNotificationFragmentActivity.class);
    }

    @Test
    public void linkIsShownEvenWithNewSongsOffAndPushesWithNothingToOpenAreDropped() {
        push("{\"type\":1,\"title\":\"Hello\"}");
        push("{\"type\":2,\"title\":\"New songs\"}");
        // A type 1 push with only a title and a type 2 push without ids both post nothing.
        assertTrue(notifications.getAllNotifications().isEmpty());

        SettingDAO.setNotificationNewSongs(host.app, false);
        push("{\"type\":2,\"title\":\"New songs\",\"ids\":[\"s01\"]}");
        push("{\"type\":3,\"title\":\"Karaoke night\",\"msg\":\"Join us\",\"link\":\"https://karaoke.example/night\"}");

        // With new-song notifications off, the type 2 push with ids posts nothing.
        assertNull(notifications.getNotification(389472222));
        // The link push still posts: that setting covers type 2 only.
        Intent link = opens(notifications.getNotification(495227724));
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(Uri.parse("https://karaoke.example/night"), link.getData());
    }
}

/*
 * Drives the app's first start against the StubServer that a Host holds and checks what the start
 * leaves behind. The success case reads the imported rows through SongDAO and AppDAO. The failure
 * cases change the Host before launch (server stopped, active network cleared) and expect an alert
 * whose dismissal finishes the splash activity with no songs stored. One test calls DownloadDBJob
 * directly with a URL that answers a web page instead of an archive and expects only the failed
 * callback.
 */
package com.test.karaoke.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;

import com.test.karaoke.api.model.DatabaseUrl;
import com.test.karaoke.dao.AppDAO;
import com.test.karaoke.dao.SongDAO;
import com.test.karaoke.host.Host;
import com.test.karaoke.host.HostRunner;
import com.test.karaoke.job.DownloadDBJob;
import com.test.karaoke.listener.DownloadListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** The first start imports the server's song database and rests on Login. Also the README's start command. */
@RunWith(HostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    @Test
    public void firstStartImportsTheSongsAndRestsOnLogin() {
        Host host = new Host();
        host.launch();
        // The screenshot path and screen description are only printed, for a person to look at; no
        // assertion reads them.
        File screenshot = host.screenshot("start");
        System.out.println("Screen: " + host.describe() + "\nScreenshot: " + screenshot.getAbsolutePath());

        LoginActivity login = host.top(LoginActivity.class);
        // These values are what the server's database is expected to hold: six songs, "s06" in
        // Rock, three categories in this order and this last-update text.
        assertEquals("Rock", SongDAO.getInstance(login).getSongById("s06").getCategory());
        assertEquals(6, SongDAO.getInstance(login).count());
        assertEquals("[Pop, Ballad, Rock]", AppDAO.getCategories(login).toString());
        assertEquals("2017-06-01 08:00:00", AppDAO.getLastUpdate(login));
    }

    @Test
    public void firstStartWithTheServerDownSaysSoAndCloses() {
        Host host = new Host();
        // The server is stopped before launch, so the first-start import has nothing to download
        // from.
        host.server.stop();
        Activity splash = host.launch();
        Host.server();

        Dialog alert = ShadowDialog.getLatestDialog();
        // The alert is found by its text: the failedInitializeData string of the obrivex.mobi
        // resources must appear somewhere in its view tree.
        assertTrue(Host.texts(alert.getWindow().getDecorView()).contains(host.app.getString(obrivex.mobi.R.string.failedInitializeData)));
        alert.dismiss();
        // Settling between the dismissal and the check lets whatever the dismissal starts run
        // before isFinishing is read.
        host.settle();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void unreadableDatabaseArchiveFailsTheImport() {
        Host host = new Host();
        DatabaseUrl notAZip = new DatabaseUrl();
        // A page URL on the same server answers, but with content that cannot be read as the
        // database archive.
        notAZip.setUrl(StubServer.BASE_URL + "page/terms");
        // Records each callback in order, so "[failed]" proves exactly one call and no success.
        final List<String> ended = new ArrayList<>();
        DownloadDBJob.startDownload(host.app, notAZip, new DownloadListener() {
            @Override
            public void success() {
                ended.add("success");
            }

            @Override
            public void failed() {
                ended.add("failed");
            }
        });
        // The download ends apart from the test's own flow, so the test waits for the first
        // callback before asserting.
        host.until(() -> !ended.isEmpty());

        assertEquals("[failed]", ended.toString());
        // A failed archive leaves the song table empty, with no partial import.
        assertEquals(0, SongDAO.getInstance(host.app).count());
    }

    @Test
    public void firstStartWithoutNetworkSaysSoAndCloses() {
        Host host = new Host();
        // A null active network is how ConnectivityManager reports no connection, so the start
        // must stop before any download.
        shadowOf((ConnectivityManager) host.app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity splash = host.launch();

        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(Host.texts(alert.getWindow().getDecorView()).contains(host.app.getString(core.lib.R.string.noInternetContent)));
        alert.dismiss();
        host.settle();
        assertTrue(splash.isFinishing());
        // Zero songs shows the start gave up before importing anything.
        assertEquals(0, SongDAO.getInstance(host.app).count());
    }
}

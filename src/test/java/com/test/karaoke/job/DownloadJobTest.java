package com.test.karaoke.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.test.karaoke.api.CoreAPI;
import com.test.karaoke.api.model.DatabaseUrl;
import com.test.karaoke.api.model.Song;
import com.test.karaoke.dao.AppDAO;
import com.test.karaoke.dao.SongDAO;
import com.test.karaoke.host.Host;
import com.test.karaoke.host.HostRunner;
import com.test.karaoke.listener.DownloadListener;
import com.test.karaoke.ui.SingActivity;

import core.lib.utils.Encrypter;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/** The catalogue import from the server's zip, and a song's download into its encrypted file. */
@RunWith(HostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DownloadJobTest {
    private final Host host = new Host();

    @Test
    public void catalogueZipIsImportedIntoTheDatabase() {
        DatabaseUrl database = new CoreAPI(host.app).database().getResult();
        final Boolean[] success = {null};
        DownloadDBJob.startDownload(host.app, database, new DownloadListener() {
            @Override public void success() { success[0] = true; }
            @Override public void failed() { success[0] = false; }
        });
        host.until(() -> success[0] != null);

        assertEquals(Boolean.TRUE, success[0]);
        SongDAO dao = new SongDAO(host.app);
        assertEquals(6, dao.count());
        assertEquals("Stay Close Tonight", dao.getSongById("s04").getTitle());
        assertEquals("Rock", dao.getSongById("s06").getCategory());
        dao.close();
        assertEquals(Arrays.asList("Pop", "Ballad", "Rock"), AppDAO.getCategories(host.app));
        assertEquals("2017-06-01 08:00:00", AppDAO.getLastUpdate(host.app));
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        assertFalse(new File(downloads, FilenameUtils.getBaseName(database.getUrl())).exists());
    }

    @Test
    public void songIsDownloadedEncryptedAndDecryptsToItsVideo() throws Exception {
        host.launch();
        int downloads = host.server.getDownloads("s02");
        SongDAO dao = new SongDAO(host.app);
        new DownloadSongJob(host.top(), dao.getSongById("s02")).start(); // as a tap on the row starts it
        host.until(() -> host.top() instanceof SingActivity);

        host.top(SingActivity.class);
        assertEquals(downloads + 1, host.server.getDownloads("s02"));
        Song song = dao.getSongById("s02");
        File encrypted = new File(song.getPathFromSDCard());
        assertNotNull(song.getKey());
        assertFalse(new File(song.getPathTmpFromSDCard()).exists());
        assertFalse(new String(Files.readAllBytes(encrypted.toPath()), "ISO-8859-1").startsWith("ftyp", 4));
        File video = new File(host.app.getCacheDir(), "s02.mp4");
        assertTrue(Encrypter.decrypt(song.getKeyEncrypt(), encrypted, video));
        dao.close();
        Process ffprobe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "stream=codec_type:format=duration",
                "-of", "csv=p=0", video.getPath()).start();
        assertEquals("video\naudio\n6.000000\n", IOUtils.toString(ffprobe.getInputStream(), "UTF-8"));
    }
}

/*
 * Signs in, taps songs on the home list by title and checks both outcomes of a download. A
 * cancelled download leaves the song not downloaded and the keep-screen-on flag cleared. A
 * finished one opens SingActivity and raises the server's count for s03 by one. It also leaves the
 * stored file encrypted and a decrypted copy for the player. Rows are found by walking the view
 * tree for a txtTitle with the given text.
 */
package com.test.karaoke.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.test.karaoke.api.model.Song;
import com.test.karaoke.base.MyApplication;
import com.test.karaoke.dao.SongDAO;
import com.test.karaoke.host.Host;
import com.test.karaoke.host.HostRunner;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import obrivex.mobi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Tapping a song not yet on the device downloads it, stores it encrypted and opens it to sing. */
@RunWith(HostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DownloadSongTest {
    @Test
    public void tappingASongDownloadsItEncryptedAndOpensItToSing() throws IOException {
        Host host = new Host();
        host.launch().findViewById(R.id.btnSignInWithGoogle).performClick();
        MainActivity main = (MainActivity) host.settle();
        // Read before the tap because the server outlives earlier tests, which may already have
        // downloaded s03.
        int downloads = host.server.getDownloads("s03");

        // Back during a download cancels it: nothing is kept and the screen may turn off again.
        ((View) title(main.findViewById(R.id.contentFragment), "Iron Garden").getParent().getParent()).performClick();
        // Cancelling the latest dialog, the download's progress dialog, is what back does.
        ShadowDialog.getLatestDialog().cancel();
        host.settle();
        // Zero means the flag was cleared after the cancel.
        assertEquals(0, main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        assertFalse(SongDAO.getInstance(main).getSongById("s05").isDownloaded());

        ((View) title(main.findViewById(R.id.contentFragment), "Quiet River").getParent().getParent()).performClick();
        host.settle();

        SingActivity sing = host.top(SingActivity.class);
        assertEquals("s03", sing.getIntent().getStringExtra("uid"));
        assertEquals(downloads + 1, host.server.getDownloads("s03"));
        MaterialDialog progress = null;
        // The download dialog is told apart from the others by having a progress bar that is not
        // indeterminate.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof MaterialDialog && ((MaterialDialog) dialog).getProgressBar() != null
                    && !((MaterialDialog) dialog).isIndeterminateProgress()) {
                progress = (MaterialDialog) dialog;
            }
        }
        // The dialog reached 100 and was dismissed after that.
        assertEquals(100, progress.getCurrentProgress());
        assertFalse(progress.isShowing());

        Song song = SongDAO.getInstance(main).getSongById("s03");
        assertTrue(song.isDownloaded());
        // The temporary download file is removed once the song is stored.
        assertFalse(new File(song.getPathTmpFromSDCard()).exists());
        // Stored encrypted; the player's copy is the decrypted MP4.
        assertNotEquals("ftyp", new String(Files.readAllBytes(new File(song.getPathFromSDCard()).toPath()), 4, 4));
        assertEquals("ftyp", new String(Files.readAllBytes(new File(MyApplication.fileTmpForPlayer).toPath()), 4, 4));
    }

    private static TextView title(View view, String title) {
        if (view.getId() == R.id.txtTitle && ((TextView) view).getText().toString().equals(title)) {
            return (TextView) view;
        }
        // Depth first; returns the first match, or null when none exists, in which case the
        // caller's getParent throws.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = title(((ViewGroup) view).getChildAt(i), title);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}

/*
 * Checks two lists in MainActivity's content fragment. Recent shows only songs flagged downloaded,
 * ordered by their recent-downloaded time with the latest first. On My recording, a long press on
 * a row must open only its item menu, whose Delete removes the recording. signIn runs before each
 * test and sets main, and song state is written through SongDAO before the drawer item is opened
 * so the fragment reads it when building its list. The titleViews, titles and row helpers read the
 * rendered view tree, so only visible rows count.
 */
package com.test.karaoke.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.test.karaoke.api.model.Song;
import com.test.karaoke.dao.SongDAO;
import com.test.karaoke.host.Host;
import com.test.karaoke.host.HostRunner;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import obrivex.mobi.R;

import org.apache.commons.io.FileUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The Recent list, and the long press on a My recording row, which opens only its menu. */
@RunWith(HostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SongFragmentTest {
    private final Host host = new Host();
    private MainActivity main;

    @Before
    public void signIn() {
        host.launch().findViewById(R.id.btnSignInWithGoogle).performClick();
        main = (MainActivity) host.settle();
    }

    @Test
    public void recentShowsTheDownloadedSongsNewestFirst() {
        // s01 has the latest time but is not downloaded, so it must be absent. s05 at 3000
        // outranks s03 at 1000.
        mark("s03", true, 1_000);
        mark("s05", true, 3_000);
        mark("s01", false, 9_000);

        main.getNavigationView().getMenu().performIdentifierAction(R.id.navRecent, 0);
        host.settle();

        assertTrue(main.currentFragment instanceof SongFragment);
        // Newest first means s05 is shown above s03.
        assertEquals(Arrays.asList("Iron Garden", "Quiet River"), titles(main.findViewById(R.id.contentFragment)));
    }

    @Test
    public void longPressOpensOnlyItsMenuAndItsDeleteRemovesTheRecording() throws IOException {
        // This DAO is left open, because it is queried again for the final check.
        SongDAO dao = SongDAO.getInstance(main);
        Song song = dao.getSongById("s02").getSong();
        // A recording saved earlier: its files and its recorded flag.
        FileUtils.writeStringToFile(new File(song.getPathMyRecordedSong()), "video");
        FileUtils.writeStringToFile(new File(song.getPathMyImageSong()), "image");
        song.setRecorded(true);
        song.setRecentRecorded(System.currentTimeMillis());
        dao.saveOrUpdate(song);
        main.getNavigationView().getMenu().performIdentifierAction(R.id.navMyRecording, 0);
        host.settle();

        View row = row(main.findViewById(R.id.contentFragment), "Summer Streets");
        // Touches down at (5, 5) in the row, holds on the main looper for the long-press timeout
        // plus 100 ms, then lifts. host.top() staying main below shows that the release did not
        // also open the recording.
        row.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        row.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        host.settle();

        assertEquals(main, host.top());
        MaterialDialog menu = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        // The entries are Cancel, Open and Delete. Child 2 is Delete, which asks for confirmation
        // before acting.
        assertEquals(Arrays.asList("Cancel", "Open", "Delete"), Host.texts(menu.getListView()));
        menu.getListView().performItemClick(menu.getListView().getChildAt(2), 2, 2);
        host.settle();
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        ask.getActionButton(DialogAction.POSITIVE).performClick();
        host.settle();

        // Both files must be gone, the flag cleared in the database, and the refreshed list empty.
        assertFalse(new File(song.getPathMyRecordedSong()).exists());
        assertFalse(new File(song.getPathMyImageSong()).exists());
        assertFalse(dao.getSongById("s02").isRecorded());
        assertEquals(new ArrayList<String>(), titles(main.findViewById(R.id.contentFragment)));
    }

    /**
     * Sets the downloaded flag and the time Recent sorts on, then saves and closes the DAO.
     */
    private void mark(String uid, boolean downloaded, long when) {
        SongDAO dao = SongDAO.getInstance(main);
        Song song = dao.getSongById(uid).getSong();
        song.setDownloaded(downloaded);
        song.setRecentDownloaded(when);
        dao.saveOrUpdate(song);
        dao.close();
    }

    /** The title views of the song rows shown under the view, top to bottom. */
    private static List<TextView> titleViews(View view) {
        List<TextView> views = new ArrayList<>();
        if (view.getId() == R.id.txtTitle && view.isShown()) {
            views.add((TextView) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            views.addAll(titleViews(((ViewGroup) view).getChildAt(i)));
        }
        return views;
    }

    private static List<String> titles(View view) {
        List<String> titles = new ArrayList<>();
        for (TextView title : titleViews(view)) {
            titles.add(title.getText().toString());
        }
        return titles;
    }

    /** The row of the song with that title shown under the view. */
    private static View row(View view, String title) {
        for (TextView text : titleViews(view)) {
            if (text.getText().toString().equals(title)) {
                // The title's grandparent is the row that receives touches.
                return (View) text.getParent().getParent();
            }
        }
        // Fails with the titles actually shown, so a missing row can be told from a misspelt one.
        throw new AssertionError(title + " not shown in " + titles(view));
    }
}

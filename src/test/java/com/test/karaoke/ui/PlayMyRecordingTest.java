/*
 * Checks the My recording screen end to end. Two songs are marked recorded a minute apart, the
 * drawer item lists them newest first, tapping one opens PlayMyRecordingActivity, and that
 * activity's menu shares the recording and then deletes it. record writes files at the song's own
 * recording and cover paths and saves the flags through SongDAO, so the screen finds the same
 * state a saved take would leave. The titles and names helpers read the rendered view tree rather
 * than an adapter, so only titles actually shown count, in layout order.
 */
package com.test.karaoke.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.test.karaoke.api.model.Song;
import com.test.karaoke.dao.SongDAO;
import com.test.karaoke.host.Host;
import com.test.karaoke.host.HostRunner;

import io.vov.vitamio.widget.VideoView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import obrivex.mobi.R;

import org.apache.commons.io.FileUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

/** The My recording list, newest first; a recording plays, is shared and deleted. */
@RunWith(HostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayMyRecordingTest {
    @Test
    public void myRecordingListsNewestFirstAndARecordingPlaysSharesAndDeletes() throws IOException {
        Host host = new Host();
        host.launch().findViewById(R.id.btnSignInWithGoogle).performClick();
        MainActivity main = (MainActivity) host.settle();
        // s04 is stamped 60 000 ms before s06, so s06 must sort first. The song kept is s06, whose
        // paths the later assertions check.
        record(main, "s04", System.currentTimeMillis() - 60_000);
        Song song = record(main, "s06", System.currentTimeMillis());

        main.getNavigationView().getMenu().performIdentifierAction(R.id.navMyRecording, 0);
        host.settle();
        View list = main.findViewById(R.id.contentFragment);
        assertEquals(Arrays.asList("Wild Engines", "Stay Close Tonight"), names(list));

        ((View) titles(list, "Wild Engines").get(0).getParent().getParent()).performClick();
        PlayMyRecordingActivity play = (PlayMyRecordingActivity) host.settle();
        assertEquals("My recording - Wild Engines", play.getSupportActionBar().getTitle());
        VideoView video = (VideoView) play.findViewById(R.id.videoView);
        ShadowVideoView shadowVideo = shadowOf(video);
        assertEquals(song.getPathMyRecordedSong(), shadowVideo.getVideoPath());
        // The shadow plays no real media, so the duration is set by hand and onPrepared is fired
        // to let the activity start playback and size its bar. A duration of 9 000 ms gives a seek
        // bar max of 9000 and an end label of 00:09.
        shadowVideo.setDuration(9_000);
        shadowVideo.getOnPreparedListener().onPrepared(new android.media.MediaPlayer());
        host.settle();
        assertTrue(video.isPlaying());
        assertEquals(9_000, ((SeekBar) play.findViewById(R.id.seekBar)).getMax());
        assertEquals("00:09", ((TextView) play.findViewById(R.id.txtTimeEnd)).getText().toString());

        shadowOf(play).clickMenuItem(R.id.menuShareRecord);
        host.settle();
        // The share intent is wrapped, so the inner ACTION_SEND is read from EXTRA_INTENT; its
        // stream must be the file URI of the recording.
        Intent share = host.lastExternal().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(Uri.fromFile(new File(song.getPathMyRecordedSong())), share.getParcelableExtra(Intent.EXTRA_STREAM));

        // Delete first asks for confirmation. The positive button removes both files, clears the
        // recorded flag and returns to main, whose list then holds only the older song.
        shadowOf(play).clickMenuItem(R.id.menuDelete);
        host.settle();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        host.settle();
        assertEquals(main, host.top());
        assertFalse(new File(song.getPathMyRecordedSong()).exists());
        assertFalse(new File(song.getPathMyImageSong()).exists());
        assertFalse(SongDAO.getInstance(main).getSongById("s06").isRecorded());
        assertEquals(Arrays.asList("Stay Close Tonight"), names(list));
    }

    /** Marks the song recorded at that time, with its recording and cover image, as saving it does. */
    private static Song record(MainActivity main, String uid, long when) throws IOException {
        // The DAO is closed at the end of the helper. The written text only makes the two files
        // exist, which is all the later assertions look at.
        SongDAO dao = SongDAO.getInstance(main);
        Song song = dao.getSongById(uid).getSong();
        FileUtils.writeStringToFile(new File(song.getPathMyRecordedSong()), "video");
        FileUtils.writeStringToFile(new File(song.getPathMyImageSong()), "image");
        song.setRecorded(true);
        // The recorded time is what the list sorts on: the larger time comes first.
        song.setRecentRecorded(when);
        dao.saveOrUpdate(song);
        dao.close();
        return song;
    }

    private static List<String> names(View list) {
        List<String> names = new ArrayList<>();
        for (TextView title : titles(list, null)) {
            names.add(title.getText().toString());
        }
        return names;
    }

    /** The shown song titles under the view, top to bottom; with a title, only the views showing it. */
    private static List<TextView> titles(View view, String title) {
        List<TextView> views = new ArrayList<>();
        // A view counts only when it is a txtTitle that is shown, so hidden rows are skipped. A
        // null title takes every shown one.
        if (view.getId() == R.id.txtTitle && view.isShown()
                && (title == null || title.equals(((TextView) view).getText().toString()))) {
            views.add((TextView) view);
        }
        // Children are walked depth-first in index order, so results come out in layout order, top
        // to bottom for a vertical list.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            views.addAll(titles(((ViewGroup) view).getChildAt(i), title));
        }
        return views;
    }
}

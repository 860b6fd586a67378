/*
 * Drives the sing screen through the Host harness: playback, seeking and volume; the record and
 * stop cycle with its dialogs; saving a take into ReviewRecordingActivity; editing the cover there
 * and rendering the result into My recording. Shared helpers chain these steps. openSong reaches
 * SingActivity, record taps record and calls agree, which pauses the Choreographer while a take
 * runs, and stop unpauses it and registers the WAV's duration with the metadata shadow so the
 * activity can measure the take. tap and drag advance the clock so that deferred UI work completes
 * before anything is asserted.
 */
package com.test.karaoke.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.flask.colorpicker.ColorPickerView;
import com.test.karaoke.api.model.Cover;
import com.test.karaoke.api.model.Song;
import com.test.karaoke.base.MyApplication;
import com.test.karaoke.dao.AppDAO;
import com.test.karaoke.dao.SongDAO;
import com.test.karaoke.host.Host;
import com.test.karaoke.host.HostRunner;
import com.test.karaoke.recorder.RawRecorderService;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import obrivex.mobi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/** Sing a song; save the take (ffmpeg) into Review; play it, edit its cover, render it. */
@RunWith(HostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SingActivityTest {
    private final Host host = new Host();

    @Test
    public void playSeekVolumeRecordAndAskSave() throws Exception {
        SingActivity sing = openSong("Morning Light");
        assertTrue(sing.videoView.isPlaying());
        // Morning Light plays for 8 s here. Advancing 2500 ms moves the start label to 00:02,
        // because the label shows whole seconds.
        assertEquals("00:08", sing.txtTimeEnd.getText().toString());
        host.advance(2500);
        assertEquals("00:02", sing.txtTimeStart.getText().toString());
        // Dragging to 75% of the 8 s track lands at 6 s, so the position divided by 1000 is 6.
        drag(sing.seekBar, 0.75f);
        assertEquals(6, sing.videoView.getCurrentPosition() / 1000);
        // The volume bar drives the music stream, and 20% of its track gives level 3 here.
        drag(sing.seekBarVol, 0.2f);
        assertEquals(3, ((AudioManager) host.app.getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC));
        tap(sing.btnPlay);
        assertFalse(sing.videoView.isPlaying());

        // Take 1 is stopped at once and taken again; take 2 is too short to save; take 3 is discarded.
        record(sing);
        // Recording starts RawRecorderService. Back pressed while recording must not leave the
        // screen, and the recording label stays shown.
        assertNotNull(host.service(RawRecorderService.class));
        host.back();
        assertTrue(host.top() == sing && sing.txtRecording.isShown());
        stop(sing);
        // Entry 1 deletes the partial temp file; agree then answers the new confirmation dialog.
        pick(1);
        assertFalse(new File(MyApplication.fileTmpRecorded).exists());
        agree();

        stop(sing);
        // Checks the PCM WAV header. Bytes 0 and 8 spell RIFF and WAVE; offset 22 holds 2
        // channels; offset 28 holds the byte rate, 44100 × 4 for stereo 16-bit. Offset 40 holds
        // the data size, and offset 4 the RIFF size, which is the data size plus 36.
        byte[] wav = Files.readAllBytes(new File(MyApplication.fileTmpRecorded).toPath());
        ByteBuffer header = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals("RIFFWAVE", new String(wav, 0, 4) + new String(wav, 8, 4));
        assertEquals(2, header.getShort(22));
        assertEquals(44100 * 4, header.getInt(28));
        assertTrue(header.getInt(40) > 20000 && header.getInt(4) == header.getInt(40) + 36);
        // Entry 2 is save. A take this short is refused with an alert instead of opening Review.
        pick(2);
        String alert = Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString();
        assertTrue(alert, alert.contains("Recording too short") && alert.contains("longer than 20 seconds"));
        ShadowDialog.getLatestDialog().dismiss();

        record(sing);
        stop(sing);
        // Entry 0 discards the take: the temp file goes, the screen returns to idle and the
        // position is reset.
        pick(0);
        assertFalse(new File(MyApplication.fileTmpRecorded).exists());
        assertTrue(sing.imageIdle.isShown() && sing.btnPlay.isShown());
        assertEquals("00:00", sing.txtTimeStart.getText().toString());

        // A take still running when the screen goes is stopped with it.
        record(sing);
        // Finishing the activity must clear the static isRecording flag and stop the service.
        sing.finish();
        host.settle();
        assertFalse(SingActivity.isRecording);
        assertNull(host.service(RawRecorderService.class));
    }

    @Test
    public void savingATakeMergesItWithTheSongAndOpensReview() throws Exception {
        ReviewRecordingActivity review = saveTake();
        // The player file must match the WAV's duration within 100 ms, and the merged WAV must
        // hold more than 5 s.
        assertEquals(Host.durationMs(MyApplication.fileTmpForPlayer), Host.durationMs(MyApplication.fileTmpWav), 100);
        assertTrue(Host.durationMs(MyApplication.fileTmpMergedWav) > 5000);
        assertNotNull(review.imageCover.getDrawable());
        assertTrue(new File(MyApplication.fileTmpImageCover).length() > 0);
    }

    @Test
    public void reviewPlaysEditsTheCoverAndRendersIntoMyRecording() throws Exception {
        ReviewRecordingActivity review = saveTake();
        // Review starts playing on its own, so after 1500 ms the label reads 00:01. Tapping play
        // pauses it, so another 1000 ms leaves the label at 00:01.
        host.advance(1500);
        assertEquals("00:01", review.txtTimeStart.getText().toString());
        tap(review.btnPlay);
        host.advance(1000);
        assertEquals("00:01", review.txtTimeStart.getText().toString());

        // A saved cover that no background matches any more keeps its id when saved as it is.
        String saved = AppDAO.getCover(review).getId();
        // Removing the saved id from the list leaves no background that matches it.
        MyApplication.backgroundCovers.remove(saved);
        tap(review.btnEditCover);
        tap(host.top(EditCoverActivity.class).btnSave);
        assertTrue(host.top() == review);
        assertEquals(saved, AppDAO.getCover(review).getId());

        // The cover image bytes are kept to prove that the second save rewrites the file.
        byte[] image = Files.readAllBytes(new File(MyApplication.fileTmpImageCover).toPath());
        tap(review.btnEditCover);
        EditCoverActivity edit = host.top(EditCoverActivity.class);
        int color = edit.txtTitle.getCurrentTextColor();
        tap(edit.txtTitle);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // Finds the ColorPickerView in the dialog and clicks child 4 of its first child. The check
        // only needs a colour different from the current one.
        ViewGroup swatches = (ViewGroup) find(picker.getWindow().getDecorView(), v -> v instanceof ColorPickerView);
        ((ViewGroup) swatches.getChildAt(0)).getChildAt(4).performClick();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        int chosen = edit.txtTitle.getCurrentTextColor();
        assertNotEquals(color, chosen);
        List<String> backgrounds = MyApplication.backgroundCovers;
        // The expected background after next, next, previous is one step past the current one,
        // wrapping past the end. With 5 backgrounds and the current id at index 4, next is 0. An
        // id missing from the list gives lastIndexOf -1, so next is also 0.
        int next = (backgrounds.lastIndexOf(AppDAO.getCover(edit).getId()) + 1) % backgrounds.size();
        tap(edit.btnNextBG);
        tap(edit.btnNextBG);
        tap(edit.btnPreviousBG);
        tap(edit.btnSave);
        assertTrue(host.top() == review);
        Cover cover = AppDAO.getCover(review);
        assertEquals(chosen, cover.getColorTitle());
        assertEquals(backgrounds.get(next), cover.getId());
        assertFalse(Arrays.equals(image, Files.readAllBytes(new File(MyApplication.fileTmpImageCover).toPath())));

        // Taken before saving so the stored recent-recorded time can be shown to come from this
        // save.
        long before = System.currentTimeMillis();
        tap(review.btnSaveVideo);
        host.top(PlayMyRecordingActivity.class);
        // s01 is read back through a new SongDAO on the application context to check what the
        // render stored.
        Song song = new SongDAO(host.app).getSongById("s01").getSong();
        assertTrue(song.isRecorded() && song.getRecentRecorded() >= before);
        assertTrue(Host.durationMs(song.getPathMyRecordedSong()) > 5000 && new File(song.getPathMyImageSong()).length() > 0);
    }

    /** Sings Morning Light for 22 s and saves the take; the ffmpeg chain ends on Review. */
    private ReviewRecordingActivity saveTake() throws InterruptedException {
        SingActivity sing = openSong("Morning Light");
        record(sing);
        // The recorder runs on real time (the looper clock stands meanwhile): a take longer than 20 s.
        Thread.sleep(22_000);
        stop(sing);
        pick(2);
        return host.top(ReviewRecordingActivity.class);
    }

    /** Signs in with Google, taps the song's row on Home, downloads it and waits for the video. */
    private SingActivity openSong(String title) {
        host.launch();
        host.top().findViewById(R.id.btnSignInWithGoogle).performClick();
        host.settle();
        // Finds the first TextView showing the title, then climbs parents until it reaches the
        // layoutRow, which takes the click.
        View view = find(host.top(MainActivity.class).getWindow().getDecorView(),
                v -> v instanceof TextView && title.contentEquals(((TextView) v).getText()));
        while (view.getId() != R.id.layoutRow) {
            view = (View) view.getParent();
        }
        view.performClick();
        host.settle();
        return host.top(SingActivity.class);
    }

    /** Taps record, agrees to sing without headphones and waits out the countdown. */
    private void record(SingActivity sing) {
        // The permission is checked before tapping, because the tap itself may grant it. Without
        // it, the first tap only requests the microphone.
        boolean asks = sing.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED;
        tap(sing.btnRecord);
        if (asks) {
            tap(sing.btnRecord); // the first tap only asked for the microphone
        }
        agree();
    }

    private void agree() {
        // While recording, frames come only with the clock: the endless recording blink must not run it on.
        ShadowChoreographer.setPaused(true);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // 2500 ms covers the countdown, after which the recording label shows and the video plays.
        host.advance(2500);
        SingActivity sing = host.top(SingActivity.class);
        assertTrue(sing.txtRecording.isShown() && sing.videoView.isPlaying());
    }

    /** Taps stop; the recorder's file is a WAV that the platform reads the duration of. */
    private void stop(SingActivity sing) {
        tap(sing.btnRecord);
        // Frames are unpaused before the clock advances so that the stop's UI work can run in
        // those 100 ms.
        ShadowChoreographer.setPaused(false);
        host.advance(100);
        // The shadow retriever knows nothing about real files, so the duration Host.durationMs
        // reads from the WAV is registered for its path.
        ShadowMediaMetadataRetriever.addMetadata(MyApplication.fileTmpRecorded,
                MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(Host.durationMs(MyApplication.fileTmpRecorded)));
    }

    /** Taps the view and lets a frame pass (the click debouncer's re-enabling waits for it). */
    private void tap(View view) {
        view.performClick();
        host.advance(100);
    }

    /** Picks an entry of the list dialog on top. */
    private void pick(int position) {
        ListView list = ((MaterialDialog) ShadowDialog.getLatestDialog()).getListView();
        // getView builds a fresh row for the position, so the click works even if the dialog's
        // list has laid out no children. The position also serves as the id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        host.settle();
    }

    /** The user drags the bar's thumb to the fraction of its length. */
    private void drag(SeekBar bar, float fraction) {
        // Maps the fraction onto the track inside the padding. For example, 0.75 on a 100 px bar
        // with 10 px padding each side gives x = 10 + 0.75 × 80 = 70. A down and an up at that x,
        // at mid height, jump the thumb there.
        float x = bar.getPaddingLeft() + fraction * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
        host.settle();
    }

    private static View find(View view, Predicate<View> wanted) {
        // Searches pre-order, depth-first, and the loop stops at the first match, so the earliest
        // view in tree order wins. Null means nothing matched.
        View found = wanted.test(view) ? view : null;
        for (int i = 0; found == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found = find(((ViewGroup) view).getChildAt(i), wanted);
        }
        return found;
    }
}

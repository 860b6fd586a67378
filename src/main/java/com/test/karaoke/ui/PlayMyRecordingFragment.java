/*
 * Plays back a recorded song's video, loaded by uid through SongDAO, with a play/pause button, a
 * seek bar, time labels and menu actions to share or delete the recording. Playback starts in
 * onPrepared through startVideoView. That method sizes the seek bar to the video's duration and
 * starts a loop on handlerSeekBar that moves the bar every second while the video plays. A second
 * handler hides the control overlay after Configure.TIMER_INVISIBLE_PLAYER. isCompleted makes the
 * next play after the end restart from zero, and onDestroy cancels both handlers' pending
 * runnables.
 */
package com.test.karaoke.ui;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.test.karaoke.ad.util.LayoutAdUtil;
import com.test.karaoke.api.model.App;
import com.test.karaoke.api.model.Configure;
import com.test.karaoke.api.model.Song;
import com.test.karaoke.base.BaseFragment;
import com.test.karaoke.dao.AppDAO;
import com.test.karaoke.dao.SongDAO;
import com.test.karaoke.utils.FirebaseAnalyticsUtil;

import core.lib.base.MyApplication;
import core.lib.utils.ConvertValueUtil;
import core.lib.utils.DebugUtil;
import core.lib.utils.MaterialDialogUtil;
import core.lib.utils.ShareApp;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.widget.VideoView;

import obrivex.mobi.R;

public class PlayMyRecordingFragment extends BaseFragment implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener {
    /**
     * Opened in onCreate and closed in onDestroy. The delete dialog uses its own separate DAO.
     */
    private SongDAO songDAO = null;
    private Song song = null;
    /**
     * True while the touch listener considers the overlay shown. A touch sets it, and the hide
     * runnable clears it.
     */
    private boolean isShowingPlayer = false;
    /**
     * Set by onCompletion. It is cleared when play restarts from zero or when startVideoView runs.
     */
    private boolean isCompleted = false;

    @Bind(R.id.videoView)
    VideoView videoView = null;
    @Bind(R.id.layoutPlayer)
    View layoutPlayer = null;
    @Bind(R.id.txtTimeStart)
    TextView txtTimeStart = null;
    @Bind(R.id.txtTimeEnd)
    TextView txtTimeEnd = null;
    @Bind(R.id.seekBar)
    SeekBar seekBar = null;
    @Bind(R.id.btnPlay)
    ImageView btnPlay = null;

    // Ad
    @Bind(R.id.layoutAd_1)
    FrameLayout layoutAd_1 = null;
    @Bind(R.id.layoutAd_2)
    FrameLayout layoutAd_2 = null;
    @Bind(R.id.layoutAd_3)
    FrameLayout layoutAd_3 = null;
    @Bind(R.id.layoutAd_4)
    FrameLayout layoutAd_4 = null;


    /**
     * The uid is stored under the app's UID key. onCreate reads it straight from the arguments, so
     * the fragment needs to be built here.
     */
    public static PlayMyRecordingFragment newInstance(String uid) {
        PlayMyRecordingFragment fragment = new PlayMyRecordingFragment();
        Bundle bundle = new Bundle();
        bundle.putString(com.test.karaoke.base.MyApplication.UID, uid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        songDAO = new SongDAO(getContext());
        String uid = getArguments().getString(com.test.karaoke.base.MyApplication.UID);
        // The next statement calls getTitle on the result, so the uid must name a stored song.
        song = songDAO.getSongById(uid);

        // Firebase
        FirebaseAnalyticsUtil.logEvent(getContext(), song.getTitle(), PlayMyRecordingFragment.class.getName(), FirebaseAnalyticsUtil.CONTENT_TYPE.PlayMyRecorded.toString());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Uses the song loaded in onCreate, which always runs before onCreateView.
        setTitle(getString(R.string.myRecording) + " - " + song.getTitle());
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.fragment_play_my_recording, container, false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // All three menu resources are inflated into the same menu. Their items appear in this
        // inflation order.
        inflater.inflate(R.menu.menu_share_record, menu);
        inflater.inflate(R.menu.menu_delete, menu);
        inflater.inflate(R.menu.menu_more, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Neither handled case consumes the event; the result of the superclass method is returned
        // either way.
        switch (item.getItemId()) {

            case R.id.menuDelete:
                delete();
                break;
            case R.id.menuShareRecord:
                // The website from the stored configuration is passed to the share call along with
                // the recording's file path.
                App app = AppDAO.getConfigure(getContext()).getApp();
                ShareApp.shareVideo(getContext(), song.getTitle(), app.getWebsite(), song.getPathMyRecordedSong());
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupUI();
        setupAd();
    }

    private void setupUI() {
        // Font
        txtTimeStart.setTypeface(MyApplication.fontRobotoLight);
        txtTimeEnd.setTypeface(MyApplication.fontRobotoLight);
        // Schedules a hide right at setup, so the overlay disappears after the delay even if the
        // user never touches the video.
        resetTimerInvisibleLayoutPlayer();
        // Media
        videoView.setVideoPath(song.getPathMyRecordedSong());
        // The video listeners are registered after the path is set. onPrepared then starts
        // playback without any user action.
        videoView.requestFocus();
        videoView.setOnErrorListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setOnPreparedListener(this);
        // The listener returns false, so the touch is not consumed.
        videoView.setOnTouchListener(onTouchListenerBackground);
        // Seekbar
        seekBar.setOnSeekBarChangeListener(onSeekBarChangeListener);
    }

    private void setupAd() {
        // The activity's ad configuration decides what fills the four ad slots.
        LayoutAdUtil.runLayoutAdNativeFacebook(getBaseFragmentActivity().getAdConfigure(), layoutAd_1, layoutAd_2, layoutAd_3, layoutAd_4);
    }

    // Reset UI
    private void resetUI() {
        // Called on completion. The bar returns to zero, the overlay becomes visible and the icon
        // offers play again. No hide is scheduled here.
        seekBar.setProgress(0);
        txtTimeStart.setText("00:00");
        layoutPlayer.setVisibility(View.VISIBLE);
        btnPlay.setImageResource(R.drawable.ic_play);
    }

    /**
     * Created with the constructor that takes no arguments, so it posts to the looper of the
     * thread that built the fragment.
     */
    private Handler handlerLayoutPlayer = new Handler();

    /**
     * Removing before posting keeps at most one hide pending, so every call restarts the full
     * delay.
     */
    private void resetTimerInvisibleLayoutPlayer() {
        // Invisible LayoutPlayer - delay 3s
        handlerLayoutPlayer.removeCallbacks(runnableLayoutPlayer);
        handlerLayoutPlayer.postDelayed(runnableLayoutPlayer, Configure.TIMER_INVISIBLE_PLAYER);
    }

    private Runnable runnableLayoutPlayer = new Runnable() {
        @Override
        public void run() {
            // The null check covers runs after the binder's unbind has cleared the field.
            if (layoutPlayer != null)
                layoutPlayer.setVisibility(View.INVISIBLE);
            isShowingPlayer = false;
        }
    };

    private View.OnTouchListener onTouchListenerBackground = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            DebugUtil.logInfo(new Exception(), motionEvent);
            // A touch while shown hides the overlay at once: the pending hide is removed and
            // reposted with zero delay. Otherwise the touch shows the overlay and restarts the
            // full delay. For example, touching at 0s shows the overlay, and touching again at 1s
            // hides it immediately.
            if (isShowingPlayer) {
                handlerLayoutPlayer.removeCallbacks(runnableLayoutPlayer);
                handlerLayoutPlayer.postDelayed(runnableLayoutPlayer, 0);
            } else {
                isShowingPlayer = true;
                layoutPlayer.setVisibility(View.VISIBLE);
                resetTimerInvisibleLayoutPlayer();
            }
            return false;
        }
    };

    @OnClick(R.id.btnPlay)
    public void btnPlay() {
        // Pausing lets the progress loop end on its own, because refreshPlayer posts only while
        // the video is playing.
        if (videoView.isPlaying()) {
            videoView.pause();
            btnPlay.setImageResource(R.drawable.ic_play);
        } else {
            videoView.start();
            // Restarts the progress loop that a pause or completion stopped. It posts only if the
            // view already reports that it is playing.
            refreshPlayer(0);
            // After completion the position is at the end, so the seek to 0 makes play restart
            // from the beginning.
            if (isCompleted) {
                videoView.seekTo(0);
                isCompleted = false;
            }
            btnPlay.setImageResource(R.drawable.ic_pause);
            resetTimerInvisibleLayoutPlayer();
        }
    }

    private SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only drags by the user act here. The loop's own setProgress calls arrive with
            // fromUser false, so they cause no seek.
            if (fromUser) {
                layoutPlayer.setVisibility(View.VISIBLE);
                resetTimerInvisibleLayoutPlayer();
                // The seek happens only while the video plays. When paused, the bar moves but the
                // video does not. Progress uses the same units as getDuration because
                // startVideoView set the maximum from it: with a duration of 180000, a drag to the
                // middle gives seekTo(90000).
                if (videoView != null && videoView.isPlaying()) {
                    DebugUtil.logInfo(new Exception(), "progress : " + progress);
                    videoView.seekTo(progress);
                    txtTimeStart.setText(ConvertValueUtil.getMillisecondToXMinuteXSecond(videoView.getCurrentPosition()));
                }
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    @Override
    public void onResume() {
        super.onResume();
        setCurrentFragment(this);
        setNavigationDrawableState(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DebugUtil.logDebug(new Exception(), "onDestroy()");
        // Closes the DAO opened in onCreate.
        songDAO.close();

        // Handler LayoutPlayer
        handlerLayoutPlayer.removeCallbacks(runnableLayoutPlayer);
        // Handler SeekBar
        handlerSeekBar.removeCallbacks(notification);
    }

    /**
     * Posts the progress loop. onDestroy removes its pending runnable.
     */
    private Handler handlerSeekBar = new Handler();

    /**
     * Updates the bar and the start label, then asks to run again in 1000 ms. refreshPlayer posts
     * only while the video is playing, so a pause or completion ends the chain.
     */
    private Runnable notification = new Runnable() {
        @Override
        public void run() {
            DebugUtil.logInfo(new Exception(), "notification " + videoView.getCurrentPosition());
            if (videoView != null && videoView.isPlaying()) {
                txtTimeStart.setText(ConvertValueUtil.getMillisecondToXMinuteXSecond(videoView.getCurrentPosition()));
                seekBar.setProgress((int) videoView.getCurrentPosition());
            }
            refreshPlayer(1000);
        }
    };

    /**
     * A milliseconds value of 0 runs the first update as soon as the handler is free. The loop
     * itself passes 1000.
     */
    private void refreshPlayer(int milliseconds) {
        if (videoView != null && videoView.isPlaying())
            handlerSeekBar.postDelayed(notification, milliseconds);
    }

    // Delete Record song
    private void delete() {
        MaterialDialogUtil.getMaterialDialog(getContext()).title(core.lib.R.string.delete)
                .content(R.string.askDeleteSong).iconRes(R.mipmap.ic_menu_delete)
                .positiveText(R.string.ok).negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // SongDAO get song local
                        Song recordedSong = song.getSong();
                        // Update Database Song configure
                        recordedSong.setRecorded(false);
                        // Saves the flag before the recording's file is deleted. The activity then
                        // finishes, because the screen has nothing left to play.
                        SongDAO dao = new SongDAO(getContext());
                        dao.saveOrUpdate(recordedSong);
                        dao.close();

                        // Delete media local
                        recordedSong.deleteRecordedSong();

                        // Close screen
                        getActivity().finish();
                    }
                }).show();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        DebugUtil.logInfo(new Exception(), "onCompletion");
        // The flag is set before resetUI so that the next press of the play button restarts from
        // the beginning.
        isCompleted = true;
        resetUI();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        DebugUtil.logInfo(new Exception(), "onError");
        // Returning false reports the error as not handled by this listener.
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        DebugUtil.logInfo(new Exception(), "onPrepared");
        // Sets normal speed before startVideoView begins playback.
        mp.setPlaybackSpeed(1.0f);
        startVideoView();
    }

    private void startVideoView() {
        isCompleted = false;
        videoView.start();
        btnPlay.setImageResource(R.drawable.ic_pause);
        // SeekBar
        seekBar.setMax((int) videoView.getDuration());
        txtTimeEnd.setText(ConvertValueUtil.getMillisecondToXMinuteXSecond(videoView.getDuration()));
        DebugUtil.logInfo(new Exception(), "startVideoView" + videoView.getDuration());

        refreshPlayer(0);
        resetTimerInvisibleLayoutPlayer();
    }
}

/*
 * Plays back the merged karaoke recording over a cover image, and can render the two into a video
 * that is saved against the song. open builds the cover image on a background thread and then
 * starts the screen with the song's UID. onCreate runs setupUI, which loads the song and prepares
 * the player on the temporary merged WAV. onPrepared then starts playback along with a
 * once-a-second loop that updates the seek bar. Two Handlers drive that loop and the auto-hiding
 * of the player controls, and both are cleared in onDestroy. Saving runs an FFmpeg command through
 * MyExecuteBinaryResponseHandler, which moves the temporary files into the song's own paths and
 * then closes the screen.
 */
package com.test.karaoke.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.os.AsyncTaskCompat;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;
import com.google.firebase.crash.FirebaseCrash;
import com.localytics.android.Localytics;
import com.test.karaoke.api.model.App;
import com.test.karaoke.api.model.Configure;
import com.test.karaoke.api.model.Song;
import com.test.karaoke.api.model.UserProfile;
import com.test.karaoke.audio.CommandEncodeAudioUtil;
import com.test.karaoke.audio.EncodeAudioUtil;
import com.test.karaoke.base.BaseFragmentActivity;
import com.test.karaoke.base.MyApplication;
import com.test.karaoke.constants.MyShowCaseConfig;
import com.test.karaoke.dao.AppDAO;
import com.test.karaoke.dao.SongDAO;
import com.test.karaoke.utils.FirebaseAnalyticsUtil;
import com.test.karaoke.utils.SongUtil;

import core.lib.utils.ApplicationUtil;
import core.lib.utils.BitmapManager;
import core.lib.utils.ConvertValueUtil;
import core.lib.utils.DebugUtil;
import core.lib.utils.ProgressDialogUtil;
import core.lib.widget.KitKatToast;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

import obrivex.mobi.R;

/**
 * Acts as the MediaPlayer's completion, prepared and error listener; setupUI registers all three.
 */
public class ReviewRecordingActivity extends BaseFragmentActivity implements
		MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener {

	@Bind(R.id.layoutPlayer) View layoutPlayer;
	@Bind(R.id.layoutVolume) View layoutVolume;
	@Bind(R.id.txtTimeStart) TextView txtTimeStart;
	@Bind(R.id.txtTimeEnd) TextView txtTimeEnd;
	@Bind(R.id.seekBar) SeekBar seekBar;
	@Bind(R.id.seekBarVol) SeekBar seekBarVol;
	@Bind(R.id.btnPlay) ImageView btnPlay;
	@Bind(R.id.imageCover) ImageView imageCover;
	@Bind(R.id.btnEditCover) ImageView btnEditCover;
	@Bind(R.id.btnSaveVideo) ImageView btnSaveVideo;

	/**
	 * Used to look up the song in setupUI and closed in onDestroy.
	 */
	private SongDAO songDAO = new SongDAO(this);
	private Song   song     = null;
	/**
	 * A single player for the whole life of the activity; it is prepared once in setupUI and
	 * released in onDestroy.
	 */
	private MediaPlayer mediaPlayer = new MediaPlayer();
	private AudioManager audioManager = null;

	/**
	 * Tells the background touch listener whether a touch should hide the controls or show them.
	 */
	private boolean isShowingPlayer		 = false;
	/**
	 * Auto-hide and seek-bar refresh use separate Handlers, so cancelling one callback never stops
	 * the other.
	 */
	private Handler handlerLayoutPlayer  = new Handler();
	private Handler handlerSeekBar  	 = new Handler();

	/**
	 * Written only in startVideoView, and onPrepared passes false.
	 */
	public static boolean synchedWithMediaPlayer=false;
	
	/**
	 * Takes the inner song of onlySong, builds its cover image off the main thread, and only then
	 * launches this screen with request code 0.
	 */
	public static void open(Activity activity, Song onlySong){
		Song obj = onlySong.getSong();
		final ProgressDialogUtil progressDialog = new ProgressDialogUtil(activity, core.lib.R.string.plsWait, false);
		progressDialog.show();
		final AsyncTask<Void, Void, Void> asyncTask = new AsyncTask<Void, Void, Void>(){

			@Override
			protected void onPostExecute(Void result) {
				super.onPostExecute(result);
				progressDialog.dismiss();
				Intent intent = new Intent(activity, ReviewRecordingActivity.class);
				// Sends the UID of the song nested one level further down; setupUI reads it back
				// under the same key.
				intent.putExtra(MyApplication.UID, obj.getSong().getUid());
				activity.startActivityForResult(intent, 0);
			}

			@Override
			protected Void doInBackground(Void... params) {
				// The cover text comes from the song title, the cached username, the app name and
				// the website from the stored configuration.
				App app = AppDAO.getConfigure(activity).getApp(); 
				UserProfile up = UserProfile.getCache(activity);
				SongUtil.createImageCover(activity, obj.getTitle(), up.getUsername(), activity.getString(R.string.app_name), app.getWebsite());
				return null;
			}

		};
		// executeParallel runs the task on the thread-pool executor, so it does not queue behind
		// other AsyncTasks.
		AsyncTaskCompat.executeParallel(asyncTask);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		DebugUtil.logInfo(new Exception(), "onCreate()");
		ApplicationUtil.enableFullScreen(this, true);

		setContentView(R.layout.activity_review_recording);

		// Kept in a field because onResume reads and sets the music stream volume through it.
		audioManager =(AudioManager)getSystemService(Context.AUDIO_SERVICE);

		setupUI();
		// Shown after a 500 ms delay, and only once per ID SHOW_CASE_EDIT_COVER. The follow-up hint
		// uses a different ID, SHOW_CASE_SAVE_VIDEO.
		showcase();
		FirebaseAnalyticsUtil.logEvent(context, ReviewRecordingActivity.class.getName(), ReviewRecordingActivity.class.getName(), FirebaseAnalyticsUtil.CONTENT_TYPE.Screen.toString());
		Localytics.tagScreen(ReviewRecordingActivity.class.getName());

	}
	
	private void showcase(){
		MyShowCaseConfig.getMaterialShowcaseViewBuilder(this)
		.setTarget(btnEditCover)
		.setDismissText(R.string.showcaseGotIt)
		.setTargetTouchable(true)
		.setContentText(R.string.showcaseReviewSong_EditCover)
		.setDelay(500)
        .singleUse(MyShowCaseConfig.SHOW_CASE_EDIT_COVER) // provide a unique ID used to ensure it is only shown once
        .show();
	}

	/**
	 * Resume 
	 */
	@Override
	public void onResume() {
		super.onResume();
		ApplicationUtil.keepScreenOn(getActivity());

		// Reloaded on every resume, so a cover changed in EditCoverActivity shows up when the user
		// returns.
		imageCover.setImageBitmap(BitmapManager.getBitmapFromFile(MyApplication.fileTmpImageCover));

		seekBarVol.setProgress    (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
		seekBarVol.setMax         (audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
		// A new listener replaces the old one on each resume.
		seekBarVol.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				layoutVolume.setAlpha(0.5f);
			}
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {}
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Every change writes the music stream volume, including programmatic ones from
				// refreshVolumeUI; flag 0 shows no system volume UI. Only user drags brighten the
				// panel, and onStopTrackingTouch dims it again to 0.5.
				audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
				if(fromUser){
					layoutVolume.setAlpha(1f);
				}
			}
		});
	}

	/**
	 * Brings the volume bar back in line with the stream volume after hardware volume keys have
	 * changed it.
	 */
	public void refreshVolumeUI(){
		if (getActivity()==null) return;
		AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		seekBarVol.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		DebugUtil.logInfo(new Exception(), "keyCode : "+keyCode);
		if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP  || keyCode == KeyEvent.KEYCODE_VOLUME_MUTE) {
			if(isAlive)
				refreshVolumeUI();
		}
		// Returns the base result, so the system still handles the volume key itself.
		return super.onKeyUp(keyCode, event);
	}

	/**
	 * Pause
	 */
	@Override
	public void onPause() {
		super.onPause();
		ApplicationUtil.keepScreenOff(getActivity());

		// Playback is paused here and is not restarted by onResume; the user must press play.
		if(mediaPlayer.isPlaying()){
			mediaPlayer.pause();
			btnPlay.setImageResource(R.drawable.ic_play);
		}

	}

	/**
	 * Setup Controller UI
	 */	
	private void setupUI(){

		// The UID that open placed in the intent.
		String uid = getIntent().getStringExtra(MyApplication.UID);
		song = songDAO.getSongById(uid);

		txtTimeStart.setTypeface(core.lib.base.MyApplication.fontRobotoLight);
		txtTimeEnd.setTypeface(core.lib.base.MyApplication.fontRobotoLight);

		// The player controls hide TIMER_INVISIBLE_PLAYER ms after the last call to this timer.
		resetTimerInvisibleLayoutPlayer();

		try {
			// prepare runs synchronously; on IOException the error is reported and the player is
			// left unprepared.
			mediaPlayer.setDataSource(MyApplication.fileTmpMergedWav);
			mediaPlayer.prepare();
		} catch (IOException e) {
			FirebaseCrash.report(e);
			e.printStackTrace();
		}
		mediaPlayer.setOnErrorListener(this);
		mediaPlayer.setOnCompletionListener(this);
		mediaPlayer.setOnPreparedListener(this);
		// Touching the cover shows or hides the player controls.
		imageCover.setOnTouchListener(onTouchListenerBackground);
		seekBar.setOnSeekBarChangeListener(onSeekBarChangeListener);
		
		showLayoutPlayer();

	}

	private void showLayoutPlayer(){
		isShowingPlayer=true;
		layoutPlayer.setVisibility(View.VISIBLE);
		resetTimerInvisibleLayoutPlayer();
	}
	/**
	 * Runs on completion: rewinds to the start, shows the play icon and keeps the controls
	 * visible, with no hide timer restarted.
	 */
	private void resetUI(){
		seekBar.setProgress(0);
		mediaPlayer.seekTo(0);
		txtTimeStart.setText("00:00");
		layoutPlayer.setVisibility(View.VISIBLE); //Show Layout Player
		btnPlay.setImageResource(R.drawable.ic_play);
		isShowingPlayer=true;
		layoutPlayer.setVisibility(View.VISIBLE); //Show Layout Player
	}

	/**
	 * Removing before posting keeps at most one hide pending, so each call pushes the hide back by
	 * the full TIMER_INVISIBLE_PLAYER.
	 */
	private void resetTimerInvisibleLayoutPlayer(){
		handlerLayoutPlayer.removeCallbacks(runnableLayoutPlayer);
		handlerLayoutPlayer.postDelayed(runnableLayoutPlayer, Configure.TIMER_INVISIBLE_PLAYER);
	}

	private Runnable runnableLayoutPlayer = new Runnable(){
		public void run() {
			// The layout may already be unbound when a late callback runs.
			if(layoutPlayer!=null){
				layoutPlayer.setVisibility(View.INVISIBLE); //Hide Layout Player
			}
			isShowingPlayer=false;
		}
	};
	/**
	 * Toggles the player layout when the background is touched
	 */
	private View.OnTouchListener onTouchListenerBackground = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			DebugUtil.logInfo(new Exception(), event);
			if(isShowingPlayer){
				// A touch while the controls are visible hides them at once by replacing the
				// pending hide with one of zero delay.
				handlerLayoutPlayer.removeCallbacks(runnableLayoutPlayer);
				handlerLayoutPlayer.postDelayed(runnableLayoutPlayer, 0);
			}else{
				showLayoutPlayer();
			}
			// Returning false leaves the event unconsumed.
			return false;
		}
	};

	private SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {

		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {

		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			// Only user drags seek the player, and only while it is playing; a drag while paused
			// moves the bar but not the playback position.
			if(fromUser){
				layoutPlayer.setVisibility(View.VISIBLE); //Show Layout Player
				resetTimerInvisibleLayoutPlayer();
				if(mediaPlayer!=null && mediaPlayer.isPlaying()){
					mediaPlayer.seekTo(progress);
					txtTimeStart.setText(ConvertValueUtil.getMillisecondToXMinuteXSecond(mediaPlayer.getCurrentPosition()));
				}
			}
		}
	};

	@OnClick(R.id.btnPlay)
	public void btnPlay(){
		// Resuming restarts the refresh loop with refreshPlayer(0), because that loop stops itself
		// once playback is no longer playing.
		if(mediaPlayer.isPlaying()){
			mediaPlayer.pause();
			btnPlay.setImageResource(R.drawable.ic_play);
		}else{
			mediaPlayer.start();
			refreshPlayer(0);
			btnPlay.setImageResource(R.drawable.ic_pause);
			resetTimerInvisibleLayoutPlayer();
		}
	}

	@OnClick(R.id.btnSaveVideo)
	public void btnSaveVideo(){
		showLayoutPlayer();
		renderRecording();
		FirebaseAnalyticsUtil.logEvent(context, song.getTitle(), ReviewRecordingActivity.class.getName(), FirebaseAnalyticsUtil.CONTENT_TYPE.SaveRecord.toString());
	}

	@OnClick(R.id.btnEditCover)
	public void btnEditCover(){
		EditCoverActivity.open(this, song);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// After a cover has been saved, shows the second hint, which points at the save button.
		if (requestCode==Configure.REQUEST_CODE_SAVE_COVER) {
			MyShowCaseConfig.getMaterialShowcaseViewBuilder(this)
			.setTarget(btnSaveVideo)
			.setDismissText(R.string.showcaseGotIt)
			.setTargetTouchable(true)
			.setContentText(R.string.showcaseReviewSong_SaveVideo)
			.setDelay(500)
			.singleUse(MyShowCaseConfig.SHOW_CASE_SAVE_VIDEO) // provide a unique ID used to ensure it is only shown once
			.show();
		}
	}

	@Override 
	protected void onDestroy() {
		super.onDestroy();

		DebugUtil.logDebug(new Exception(), "onDestroy()");
		songDAO.close();
		// Pending callbacks are removed before release so that none of them runs against a
		// released player.
		handlerLayoutPlayer.removeCallbacks(runnableLayoutPlayer);
		handlerSeekBar.removeCallbacks(notification);
		mediaPlayer.release();
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		resetUI();
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		// Returning false makes MediaPlayer call onCompletion as well, so resetUI also runs.
		finish();
		return false;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		DebugUtil.logInfo(new Exception(), "onPrepared");
		startVideoView(false);
	}
	private void startVideoView(boolean synchedWithRecorder){
		// Puts the player at full volume before starting.
		unMute();
		mediaPlayer.start();
		synchedWithMediaPlayer = synchedWithRecorder;

		btnPlay.setImageResource(R.drawable.ic_pause);
		// The bar's maximum is the duration in milliseconds, so bar progress and seekTo use the
		// same units.
		seekBar.setMax(mediaPlayer.getDuration());
		txtTimeEnd.setText(ConvertValueUtil.getMillisecondToXMinuteXSecond(mediaPlayer.getDuration()));
		refreshPlayer(0);
		resetTimerInvisibleLayoutPlayer();
	}

	/**
	 * Schedules one tick only while playing; notification reschedules itself every 1000 ms and
	 * stops once playback has paused or finished.
	 */
	private void refreshPlayer(int millisecond){
		if(mediaPlayer!=null && mediaPlayer.isPlaying()){
			handlerSeekBar.postDelayed(notification, millisecond);
		}
	}
	private Runnable notification = new Runnable() {
		public void run() {
			if(mediaPlayer!=null && mediaPlayer.isPlaying()){
				txtTimeStart.setText(ConvertValueUtil.getMillisecondToXMinuteXSecond(mediaPlayer.getCurrentPosition()));
				seekBar.setProgress(mediaPlayer.getCurrentPosition());
			}
			refreshPlayer(1000);
		}
	};  

	public void mute() {
		setVolume(0);
	}

	public void unMute() {
		setVolume(100);
	}

	/**
	 * Maps 0..100 on a log curve: 100 gives 1 - 0/ln100 = 1.0, 50 gives 1 - ln50/ln100 ≈ 0.15, and
	 * 0 gives 1 - ln100/ln100 = 0.
	 */
	private void setVolume(int amount) {
		if (mediaPlayer != null) {
			final float volume = (float) (1 - ((100 - amount > 0 ? Math.log(100 - amount) : 0.0) / Math.log(100)));
			mediaPlayer.setVolume(volume, volume);
		}
	}

	/**
	 * Shared between the handler's constructor and its callbacks; the null check in the
	 * constructor keeps a second dialog from opening.
	 */
	private ProgressDialogUtil progressDialogUtil = null;

	/**
	 * Receives FFmpeg callbacks for a render job, and the action passed in decides what happens on
	 * success.
	 */
	class MyExecuteBinaryResponseHandler extends ExecuteBinaryResponseHandler {
		long t1 = System.currentTimeMillis();
		MyApplication.ACTION_AUDIO_FFMPEG audioFFmpeg;

		public MyExecuteBinaryResponseHandler(MyApplication.ACTION_AUDIO_FFMPEG audioFFmpeg, int msgResId) {
			this.audioFFmpeg = audioFFmpeg;
			// Of all the actions, only MERGE_AUDIO_WITH_VIDEO_3 opens the progress dialog.
			switch (audioFFmpeg) {
				case MERGE_AUDIO_WITH_VIDEO_3:
					if (getActivity()!=null && progressDialogUtil==null){
						progressDialogUtil = new ProgressDialogUtil(getActivity(), msgResId, false);
						progressDialogUtil.show();
					}
					break;
				default:
					break;
			}
		}

		@Override
		public void onSuccess(String message) {
			long t2 = System.currentTimeMillis();

			switch (audioFFmpeg) {
				case MERGE_AUDIO_WITH_VIDEO_3:

					progressDialogUtil.dismiss();
					progressDialogUtil = null;

					try {
						// The old files are deleted first because the Commons IO moveFile fails
						// when the destination already exists.
						new File(song.getSong().getPathMyRecordedSong()).delete();
						new File(song.getSong().getPathMyImageSong()).delete();
						FileUtils.moveFile(new File(MyApplication.fileTmpResult), new File(song.getSong().getPathMyRecordedSong()));
						FileUtils.moveFile(new File(MyApplication.fileTmpImageCover), new File(song.getSong().getPathMyImageSong()));
						// Marks the song as recorded and stamps the current time as its most
						// recent recording before saving it.
						Song obj = song.getSong();
						obj.setRecorded(true);
						obj.setRecentRecorded(System.currentTimeMillis());

						SongDAO songDAO = new SongDAO(context);
						songDAO.saveOrUpdate(obj);
						songDAO.close();

						// RESULT_CODE_SAVE_RECORDING tells the caller a recording was saved. On
						// IOException the error is only logged and the screen stays open with the
						// dialog already closed.
						setResult(Configure.RESULT_CODE_SAVE_RECORDING);
						finish();

					} catch (IOException e) {
						DebugUtil.logError(new Exception(), e);
					}


					break;
				default:
					break;
			}

		}

		@Override
		public void onProgress(String message) {
			long t2 = System.currentTimeMillis();
		}

		@Override
		public void onFailure(String message) {
			progressDialogUtil.dismiss();
			progressDialogUtil = null;
			FirebaseCrash.report(new Exception(message));
			// Only an "Invalid data found" failure shows an error and leaves the screen; any other
			// failure just closes the dialog and reports.
			if(message.contains("Invalid data found") && getActivity()!=null){
				KitKatToast.makeText(getActivity(), R.string.msgErrorWhileRender, Toast.LENGTH_SHORT).show();
				getActivity().onBackPressed();
			}
		}

		@Override
		public void onStart() {}

		@Override
		public void onFinish() {}
	}

	/**
	 * Combines the cover image and merged WAV into an AVI at fileTmpResult, the same three
	 * temporary paths that onSuccess later moves into the song.
	 */
	private void renderRecording() {
		EncodeAudioUtil encodeAudio = MyApplication.getEncodeAudio(this);
		final String inputMergedWav	= MyApplication.fileTmpMergedWav;
		final String inputImage		= MyApplication.fileTmpImageCover;
		final String output			= MyApplication.fileTmpResult;

		String[] cmd = CommandEncodeAudioUtil.getCommandMergeImageWithWavToAVI(inputImage, inputMergedWav, output);

		encodeAudio.execute(cmd, new MyExecuteBinaryResponseHandler(MyApplication.ACTION_AUDIO_FFMPEG.MERGE_AUDIO_WITH_VIDEO_3, R.string.msgPleaseWaitRenderYourRecord));


	}

}

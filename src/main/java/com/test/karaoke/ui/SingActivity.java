/*
 * Plays a decrypted karaoke video, records the user singing over it, and turns the take into a
 * merged audio file for review. open decrypts the song into a temporary player file on a
 * background task, updates the stored song, and then starts this screen, which plays that same
 * file. Recording goes through a headset check and a prepare dialog before startRecord runs;
 * stopRecord stops the recorder off the main thread and then asks whether to keep the take. Saving
 * runs two FFmpeg steps in order, chained by MyExecuteBinaryResponseHandler: first the video's WAV
 * is extracted, then it is merged with the recording, and then the review screen opens. Recording
 * state is kept in two public static flags, and onDestroy deletes the temporary files.
 */
package com.test.karaoke.ui;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.os.AsyncTaskCompat;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;
import com.github.rtoshiro.view.video.FullscreenVideoView;
import com.google.firebase.crash.FirebaseCrash;
import com.localytics.android.Localytics;
import com.test.karaoke.api.model.Configure;
import com.test.karaoke.api.model.Song;
import com.test.karaoke.audio.CommandEncodeAudioUtil;
import com.test.karaoke.audio.EncodeAudioUtil;
import com.test.karaoke.base.BaseFragmentActivity;
import com.test.karaoke.base.MyApplication;
import com.test.karaoke.constants.MyShowCaseConfig;
import com.test.karaoke.dao.SongDAO;
import com.test.karaoke.dialog.DialogAskSaveUserRecord;
import com.test.karaoke.dialog.DialogPrepareKaraoke;
import com.test.karaoke.recorder.AppGlobals;
import com.test.karaoke.recorder.CoreRecorder;
import com.test.karaoke.recorder.Utility;
import com.test.karaoke.services.IncreaseSingService;
import com.test.karaoke.utils.FirebaseAnalyticsUtil;
import com.test.karaoke.utils.SongUtil;

import core.lib.utils.AccessPermissionUtil;
import core.lib.utils.AlertDialogUtil;
import core.lib.utils.ApplicationUtil;
import core.lib.utils.ConvertValueUtil;
import core.lib.utils.DebugUtil;
import core.lib.utils.Encrypter;
import core.lib.utils.MaterialDialogUtil;
import core.lib.utils.ProgressDialogUtil;
import core.lib.widget.KitKatToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import obrivex.mobi.R;

import org.apache.commons.io.IOUtils;

public class SingActivity extends BaseFragmentActivity implements MediaPlayer.OnCompletionListener,
		MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener {
	/**
	 * Set to true by startRecord through startVideoView(true), and set back to false when a take
	 * stops or the screen is destroyed. Because the field is static, its value outlives any single
	 * instance.
	 */
	public static boolean synchedWithMediaPlayer = false;
	/**
	 * Becomes true as soon as the prepare dialog opens, before the recorder starts, so the back
	 * button is already blocked while that dialog is showing.
	 */
	public static boolean isRecording = false;

	@Bind(R.id.videoView) FullscreenVideoView videoView;
	@Bind(R.id.layoutPlayer) View layoutPlayer;
	@Bind(R.id.layoutVolume) View layoutVolume;
	@Bind(R.id.txtTimeStart) TextView txtTimeStart;
	@Bind(R.id.txtTimeEnd) TextView txtTimeEnd;
	@Bind(R.id.seekBar) SeekBar seekBar;
	@Bind(R.id.seekBarVol) SeekBar seekBarVol;
	@Bind(R.id.imageIdle) ImageView imageIdle;
	@Bind(R.id.btnPlay) ImageView btnPlay;
	@Bind(R.id.btnRecord) ImageView btnRecord;
	@Bind(R.id.txtRecording) TextView txtRecording;

	/**
	 * Created with the activity as its context. It is closed in onDestroy and also in onError.
	 */
	private SongDAO songDAO = new SongDAO(this);
	private Song song = null;
	private CoreRecorder coreRecorder = null;
	private boolean isShowingPlayer = false;
	private ObjectAnimator objectAnimator = null;
	/**
	 * Stays null until onPrepared stores the player, so setVolume does nothing before the video
	 * has been prepared.
	 */
	private MediaPlayer mediaPlayer = null;
	private AudioManager audioManager = null;

	@SuppressWarnings("Convert2Lambda")
	public static void open(final Context context, Song song) {
		SongDAO songDAO = new SongDAO(context);
		final Song obj = songDAO.getSongById(song.getUid())
				.getSong();
		songDAO.close();

		final ProgressDialogUtil progressDialog = new ProgressDialogUtil(context, core.lib.R.string.plsWait, false);
		progressDialog.show();

		// executeParallel runs the task on AsyncTask's thread-pool executor instead of the serial
		// queue.
		AsyncTaskCompat.executeParallel(new AsyncTask<Void, Void, Boolean>() {
			@Override protected Boolean doInBackground(Void... params) {
				// Decrypts into MyApplication.fileTmpForPlayer, the path that setupUI hands to the
				// video view.
				return Encrypter.decrypt(obj.getKeyEncrypt(), obj.getPathFromSDCard(), MyApplication.fileTmpForPlayer);
			}

			@Override protected void onPostExecute(Boolean aBoolean) {
				super.onPostExecute(aBoolean);
				// This marks the song downloaded, adds one to its sing count, stamps the current
				// time and saves the record. It then starts the screen with the UID extra that
				// setupUI reads back.
				obj.setDownloaded(true);
				obj.setCountSing(obj.getCountSing() + 1);
				obj.setRecentDownloaded(System.currentTimeMillis());
				SongDAO songDAO = new SongDAO(context);
				songDAO.saveOrUpdate(obj);
				songDAO.close();

				Intent intent = new Intent(context, SingActivity.class);
				intent.putExtra(MyApplication.UID, obj.getUid());
				progressDialog.dismiss();
				context.startActivity(intent);
			}
		});

		//~ Firebase
		FirebaseAnalyticsUtil.logEvent(context, obj.getTitle(), SingActivity.class.getName(),
				FirebaseAnalyticsUtil.CONTENT_TYPE.Sing.toString());
	}

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DebugUtil.logInfo(new Exception(), "onCreate()");

		ApplicationUtil.enableFullScreen(this, true);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			getWindow().setNavigationBarColor(ContextCompat.getColor(this, core.lib.R.color.black));
		}

		// setupUI must run after setContentView, and before the service start, because the service
		// call uses the song that setupUI loads.
		setContentView(R.layout.activity_sing);
		// Kept in a field because onResume reads and writes the music stream volume through it.
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

		setupUI();
		// Prepares an empty recording file and output stream when the screen opens; startRecord
		// prepares them again for each take.
		initObjectRecord();

		//Start service increase sing
		IncreaseSingService.start(this, song.getUid());

		showcase();

		//~ Firebase
		FirebaseAnalyticsUtil.logEvent(context, SingActivity.class.getName(), SingActivity.class.getName(),
				FirebaseAnalyticsUtil.CONTENT_TYPE.Screen.toString());

		//Screen tagging
		Localytics.tagScreen(SingActivity.class.getName());
	}

	private void showcase() {
		// Shown once per id SHOW_CASE_BUTTON_RECORD, 6000 ms after the screen opens.
		MyShowCaseConfig.getMaterialShowcaseViewBuilder(this)
				.setTarget(btnRecord)
				.setDismissText(R.string.showcaseGotIt)
				.setTargetTouchable(true)
				.setContentText(R.string.showcaseButtonRecord)
				.setDelay(6000).singleUse(MyShowCaseConfig.SHOW_CASE_BUTTON_RECORD)
				.show();
	}

	@Override public void onResume() {
		super.onResume();
		ApplicationUtil.keepScreenOn(getActivity());

		seekBarVol.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
		seekBarVol.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
		// Every progress change, including the programmatic one made by refreshVolumeUI, is
		// written straight to the music stream. Flags of 0 keep the system volume UI from showing.
		// The panel is fully opaque while the user drags and drops back to half opacity on
		// release.
		seekBarVol.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
				if (fromUser) {
					layoutVolume.setAlpha(1.0f);
				}

			}

			@Override public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override public void onStopTrackingTouch(SeekBar seekBar) {
				layoutVolume.setAlpha(0.5f);
			}
		});
	}

	/**
	 * Brings the slider back in line with the stream volume after a hardware key has changed it.
	 * The change listener then writes that same value back to the stream.
	 */
	public void refreshVolumeUI() {
		if (getActivity() != null) {
			AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
			seekBarVol.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
		}
	}

	/**
	 * Acting on key-up means the system has already applied the volume change by the time the
	 * slider is refreshed.
	 */
	@Override public boolean onKeyUp(int keyCode, KeyEvent event) {
		DebugUtil.logInfo(new Exception(), "keyCode : " + keyCode);
		if ((keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP ||
				keyCode == KeyEvent.KEYCODE_VOLUME_MUTE) && isAlive) {
			refreshVolumeUI();
		}

		return super.onKeyUp(keyCode, event);
	}

	@Override public void onPause() {
		super.onPause();
		ApplicationUtil.keepScreenOff(getActivity());
		// A running take only has its video paused here. The recorder is not stopped, isRecording
		// stays true, and no save dialog appears.
		if (isRecording) {
			stopRecord(true);
		}
	}

	private void setupUI() {
		imageIdle.setVisibility(View.GONE);

		String uid = getIntent().getStringExtra(MyApplication.UID);
		// The UID comes from the extra that open puts on the intent.
		song = songDAO.getSongById(uid);

		txtTimeStart.setTypeface(core.lib.base.MyApplication.fontRobotoLight);
		txtTimeEnd.setTypeface(core.lib.base.MyApplication.fontRobotoLight);

		// Starts the countdown after which the player controls are hidden.
		resetTimerInvisibleLayoutPlayer();

		//~ setup video
		try {
			videoView.setVideoPath(MyApplication.fileTmpForPlayer);
		} catch (IOException e) {
			e.printStackTrace();
		}
		videoView.requestFocus();
		// Errors, completion and preparation are all routed back to this activity; onPrepared then
		// starts playback automatically.
		videoView.setOnErrorListener(this);
		videoView.setOnCompletionListener(this);
		videoView.setOnPreparedListener(this);

		videoView.setOnTouchListener(onTouchListenerBackground);
		seekBar.setOnSeekBarChangeListener(onSeekBarChangeListener);

		// hideTextRecording is safe to call here before any animator exists, because it checks
		// objectAnimator for null.
		hideTextRecording();
	}

	/**
	 * Runs two effects together: the alpha_recording view animation, and a colour animator that
	 * fades the text from red to white over 1000 ms and back, repeating without end.
	 */
	private void showTextRecording() {
		txtRecording.setVisibility(View.VISIBLE);
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.alpha_recording);
		txtRecording.startAnimation(animation);

		int colorFrom = Color.RED;
		int colorTo = Color.WHITE;
		int duration = 1000;
		// The animator is stored in a field so that hideTextRecording can end it later.
		objectAnimator = ObjectAnimator.ofObject(txtRecording, "textColor", new ArgbEvaluator(), colorFrom, colorTo);
		objectAnimator.setDuration(duration);
		objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
		objectAnimator.setRepeatMode(ObjectAnimator.REVERSE);
		objectAnimator.start();
	}

	private void hideTextRecording() {
		// Listeners are removed before end and cancel, so stopping the animator fires no
		// callbacks. clearAnimation then stops the alpha animation.
		if (objectAnimator != null) {
			objectAnimator.removeAllListeners();
			objectAnimator.end();
			objectAnimator.cancel();
		}
		txtRecording.clearAnimation();
		txtRecording.setVisibility(View.GONE);
	}

	/**
	 * Returns the screen to its idle state: the video is paused and rewound, the time reads 00:00,
	 * and the controls are visible with the play icon.
	 */
	private void resetUI() {
		imageIdle.setVisibility(View.VISIBLE);
		videoView.pause();
		videoView.seekTo(0);
		seekBar.setProgress(0);
		txtTimeStart.setText("00:00");
		layoutPlayer.setVisibility(View.VISIBLE);
		btnPlay.setVisibility(View.VISIBLE);
		btnPlay.setImageResource(R.drawable.ic_play);
	}

	/**
	 * Removing first keeps at most one hide pending, so each call restarts the full
	 * countdown.
	 */
	private void resetTimerInvisibleLayoutPlayer() {
		handlerLayoutPlayer.removeCallbacks(runnableLayoutPlayer);
		handlerLayoutPlayer.postDelayed(runnableLayoutPlayer, Configure.TIMER_INVISIBLE_PLAYER);
	}

	/**
	 * Each call deletes the previous take, quietly closes the shared output stream and opens a new
	 * one at the same path, so every recording begins from an empty file.
	 */
	private void initObjectRecord() {
		coreRecorder = CoreRecorder.getInstance(getActivity());

		File finalFilePath = new File(MyApplication.fileTmpRecorded);
		finalFilePath.delete();
		IOUtils.closeQuietly(AppGlobals.currentOutputStream);
		FileOutputStream finalOutputStream = null;
		try {
			finalOutputStream = new FileOutputStream(finalFilePath);
		} catch (FileNotFoundException e) {
			FirebaseCrash.report(e);
			e.printStackTrace();
		}
		AppGlobals.currentOutputStream = finalOutputStream;
		Utility.setRecordingParams();
		AppGlobals.currentTempFileName1 = AppGlobals.BUFFER_TEMP;
	}

	/**
	 * Starting playback calls refreshPlayer(0), which posts the progress runnable at once; that
	 * runnable then reschedules itself every second while the video is playing.
	 */
	@OnClick(R.id.btnPlay) public void btnPlay() {
		if (videoView.isPlaying()) {
			videoView.pause();
			btnPlay.setImageResource(R.drawable.ic_play);
		} else {
			videoView.start();
			refreshPlayer(0);
			imageIdle.setVisibility(View.GONE);
			btnPlay.setImageResource(R.drawable.ic_pause);
			resetTimerInvisibleLayoutPlayer();
		}
	}

	@OnClick(R.id.btnRecord) public void btnRecord() {
		((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(30);

		// This call returns without recording and does not continue after the grant.
		if (!AccessPermissionUtil.canACCESS_RECORD_AUDIO(this)) {
			ActivityCompat.requestPermissions(getActivity(), AccessPermissionUtil.RECORD_AUDIO_PERMS, AccessPermissionUtil.RECORD_AUDIO_REQUEST);
			return;
		}

		// Checked in this order: permission first, then a press during a take stops it, and
		// otherwise the headset decides which path to take.
		if (isRecording) {
			stopRecord(false);
		} else if (ApplicationUtil.isHeadsetConnected(this)) {
			showScreenPrepareRecord();
		} else {
			showDialogRequiredHeadset();
		}
	}

	/**
	 * The flag is set and the player muted before the dialog appears. startRecord runs only when
	 * the dialog's start callback fires.
	 */
	public void showScreenPrepareRecord() {
		isRecording = true;
		mute();
		new DialogPrepareKaraoke(this, new DialogPrepareKaraoke.PrepareKaraokeCallback() {
			@Override public void start() {
				startRecord();
			}
		});
	}

	public void showDialogRequiredHeadset() {
		MaterialDialogUtil.getMaterialDialog(this)
				.title(R.string.dialog_requiredHeadphone_title)
				.content(R.string.dialog_requiredHeadphone_content)
				.iconRes(R.mipmap.ic_headset)
				.positiveText(R.string.ok)
				.negativeText(R.string.cancel)
				.cancelable(false)
				.onPositive(new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
						showScreenPrepareRecord();
					}
				})
				.onNegative(new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

					}
				})
				.show();
	}

	/**
	 * The order matters. The file is reset before recorder.begin, and the video is rewound to 0
	 * while muted, so the take and the playback both start from the beginning.
	 * startVideoView(true) then unmutes after 300 ms.
	 */
	private void startRecord() {
		showTextRecording();
		initObjectRecord();
		btnRecord.setImageResource(R.drawable.ic_recording_record);
		mute();
		videoView.seekTo(0);
		coreRecorder.begin();
		startVideoView(true);
		synchedWithMediaPlayer = true;
		isRecording = true;

		//~ Firebase
		FirebaseAnalyticsUtil.logEvent(context, song.getTitle(), SingActivity.class.getName(),
				FirebaseAnalyticsUtil.CONTENT_TYPE.Record.toString());
	}

	/**
	 * With isFromPauseMethod true, the only effect is pausing the video. Otherwise the indicator
	 * is hidden, the recorder is stopped on a background thread, and the save dialog opens on the
	 * main thread once that finishes.
	 */
	private void stopRecord(boolean isFromPauseMethod) {
		if (videoView.isPlaying()) {
			videoView.pause();
		}
		if (!isFromPauseMethod) {
			hideTextRecording();
			btnRecord.setImageResource(R.drawable.ic_recording_normal);
			final ProgressDialogUtil progressDialogUtil = new ProgressDialogUtil(this, core.lib.R.string.plsWait);
			progressDialogUtil.show();
			new AsyncTask<Object, Object, Object>() {
				@Override protected Object doInBackground(Object... params) {
					// The flags are cleared on the background thread just before
					// coreRecorder.stop().
					synchedWithMediaPlayer = false;
					isRecording = false;

					coreRecorder.stop();
					return null;
				}

				@Override protected void onPostExecute(Object o) {
					super.onPostExecute(o);
					progressDialogUtil.dismiss();
					new DialogAskSaveUserRecord(context, song.getSong(), callbackAskRecord).showDialog();
				}
			}.execute();
		}
	}

	@Override protected void onDestroy() {
		super.onDestroy();
		DebugUtil.logDebug(new Exception(), "onDestroy()");
		// A take still running is stopped, without asking to save it.
		if (isRecording) {
			synchedWithMediaPlayer = false;
			isRecording = false;
			coreRecorder.stop();
		}
		// The deleted files include the decrypted video and the recorded take, so opening the
		// screen again requires a fresh decryption through open.
		songDAO.close();
		handlerLayoutPlayer.removeCallbacks(runnableLayoutPlayer);
		handlerSeekBar.removeCallbacks(notification);

		//~ remove temp files
		new File(MyApplication.fileTmpForPlayer).delete();
		new File(MyApplication.fileTmpMergedWav).delete();
		new File(MyApplication.fileTmpWav).delete();
		new File(MyApplication.fileTmpResult).delete();
		new File(MyApplication.fileTmpRecorded).delete();
		new File(MyApplication.fileTmpImageCover).delete();
	}

	//==============
	//~ MediaPlayer listener
	//==============
	@Override public void onCompletion(MediaPlayer mp) {
		// When the song ends during a take, the take is stopped as if the user had pressed record,
		// and then resetUI rewinds the video.
		if (isRecording) {
			stopRecord(false);
		}
		resetUI();
	}

	@Override public boolean onError(MediaPlayer mp, int what, int extra) {
		Song obj = song.getSong();
		// On any playback error the song's file is deleted, the song is saved as not downloaded,
		// and the screen closes.
		obj.deleteFileFromSDCard();
		obj.setDownloaded(false);
		songDAO.saveOrUpdate(obj);
		songDAO.close();

		finish();
		// Handled here, so no onCompletion follows on the closing screen.
		return true;
	}

	@Override public void onPrepared(MediaPlayer mp) {
		// The player is kept so that setVolume can reach it. startVideoView(false) starts playback
		// without linking it to a take.
		mediaPlayer = mp;
		startVideoView(false);
	}

	private void startVideoView(boolean synchedWithRecorder) {
		// The new Handler is created on the main thread, so unMute runs there 300 ms after
		// playback starts.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				unMute();
			}
		}, 300);
		videoView.start();
		synchedWithMediaPlayer = synchedWithRecorder;
		imageIdle.setVisibility(View.GONE);
		btnPlay.setImageResource(R.drawable.ic_pause);

		// The seek bar's max is the duration in milliseconds, so its progress is the play position
		// in ms. For example, a video of 185000 ms gives a max of 185000.
		seekBar.setMax(videoView.getDuration());
		txtTimeEnd.setText(ConvertValueUtil.getMillisecondToXMinuteXSecond(videoView.getDuration()));
		refreshPlayer(0);
		resetTimerInvisibleLayoutPlayer();
	}

	/**
	 * Posts only while the video is playing, so the once-a-second refresh chain stops on pause and
	 * restarts from btnPlay.
	 */
	private void refreshPlayer(int millisecond) {
		if (videoView != null) {
			if (videoView.isPlaying()) {
				handlerSeekBar.postDelayed(notification, millisecond);
			}
		}
	}

	public void mute() {
		setVolume(0);
	}

	public void unMute() {
		setVolume(100);
	}

	private void setVolume(int amount) {
		if (mediaPlayer != null) {
			// Uses a logarithmic curve: volume = 1 - ln(100 - amount) / ln(100). For amount 100,
			// the ln term is skipped and the volume is 1. For amount 0, ln 100 / ln 100 gives 0.
			// For amount 50, ln 50 / ln 100 is about 0.85, giving a volume of about 0.15.
			final float volume = (float) (1 - (100 - amount > 0 ?
					Math.log(100 - amount) :
					0) / Math.log(100));
			mediaPlayer.setVolume(volume, volume);
		}
	}

	@Override public void onBackPressed() {
		// Back is refused during a take and while the prepare dialog is open, since isRecording is
		// already true by then.
		if (isRecording) {
			Snackbar.make(videoView, R.string.msgPressBackWhileRecording, Snackbar.LENGTH_SHORT)
					.show();
		} else {
			super.onBackPressed();
			displayInterstitial();
		}
	}

	//==============
	//~ Encode Audio
	//==============
	private void extractWavFromVideo() {
		// Step one of saving. The handler's onSuccess for EXTRACT_WAV_FROM_VIDEO_1 then calls
		// mergeAudioRecord.
		EncodeAudioUtil encodeAudioUtil = MyApplication.getEncodeAudio(this);

		String inputMP4 = MyApplication.fileTmpForPlayer;
		String outputWav = MyApplication.fileTmpWav;
		String[] cmd = CommandEncodeAudioUtil.getCommandExtractWavFromMP4(inputMP4, outputWav);
		encodeAudioUtil.execute(cmd, new MyExecuteBinaryResponseHandler(
				MyApplication.ACTION_AUDIO_FFMPEG.EXTRACT_WAV_FROM_VIDEO_1, R.string.msgPleaseWaitPrepareYourRecord));
	}

	private void mergeAudioRecord() {
		EncodeAudioUtil encodeAudioUtil = MyApplication.getEncodeAudio(this);

		String inputRecorded = MyApplication.fileTmpRecorded;
		String inputWav = MyApplication.fileTmpWav;
		// The recorded take's duration string is passed as the length argument of the merge
		// command.
		String length = SongUtil.getAudioDuration(MyApplication.fileTmpRecorded);
		String output = MyApplication.fileTmpMergedWav;

		String[] cmd = CommandEncodeAudioUtil.getCommandMerge2Wav(inputWav, inputRecorded, output, length);

		encodeAudioUtil.execute(cmd, new MyExecuteBinaryResponseHandler(
				MyApplication.ACTION_AUDIO_FFMPEG.MERGE_WAV_WITH_RECORDED_2, R.string.msgPleaseWaitPrepareYourRecord));
	}

	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		DebugUtil.logInfo(new Exception(), "requestCode:" + requestCode);
		DebugUtil.logInfo(new Exception(), "resultCode:" + resultCode);
		DebugUtil.logInfo(new Exception(), "data:" + data);

		// RESULT_CODE_SAVE_RECORDING switches to playback of the user's recording and closes this
		// screen.
		if (resultCode == Configure.RESULT_CODE_SAVE_RECORDING) {
			PlayMyRecordingActivity.open(context, song.getUid(), SingActivity.class);
			finish();
		}
	}

	//==============
	//~ Object, Listener
	//==============
	private Handler handlerLayoutPlayer = new Handler();
	/**
	 * Both handlers are created with the activity, so their runnables run on the main thread.
	 */
	private Handler handlerSeekBar = new Handler();
	/**
	 * The null checks protect against the bound view fields already being cleared when this runs.
	 */
	private Runnable runnableLayoutPlayer = new Runnable() {
		@Override public void run() {
			if (layoutPlayer != null) {
				layoutPlayer.setVisibility(View.INVISIBLE);
			}
			if (btnPlay != null) {
				btnPlay.setVisibility(View.GONE);
			}
			isShowingPlayer = false;
		}
	};
	private View.OnTouchListener onTouchListenerBackground = new View.OnTouchListener() {
		// A tap while the controls are showing hides them at once, using a zero delay. Otherwise
		// the tap shows them, with the play button only when no take is running, and restarts the
		// hide countdown.
		@Override public boolean onTouch(View v, MotionEvent event) {
			DebugUtil.logInfo(new Exception(), event);
			if (isShowingPlayer) {
				handlerLayoutPlayer.removeCallbacks(runnableLayoutPlayer);
				handlerLayoutPlayer.postDelayed(runnableLayoutPlayer, 0);
			} else {
				isShowingPlayer = true;
				layoutPlayer.setVisibility(View.VISIBLE);
				if (!isRecording) {
					btnPlay.setVisibility(View.VISIBLE);
				}
				resetTimerInvisibleLayoutPlayer();
			}

			// Returning false leaves the touch unconsumed, so the video view still receives it.
			return false;
		}
	};
	private DialogAskSaveUserRecord.CallbackAskRecord callbackAskRecord = new DialogAskSaveUserRecord.CallbackAskRecord() {
		@Override public void clickedPosition(int position) {
			// Position 0 discards the take and resets the screen. Position 1 discards it and calls
			// btnRecord again, so the permission and headset checks repeat. Position 2 saves the
			// take if it is long enough.
			switch (position) {
				case 0: {
					new File(MyApplication.fileTmpRecorded).delete();
					resetUI();
					break;
				}

				case 1: {
					new File(MyApplication.fileTmpRecorded).delete();
					btnRecord();
					break;
				}

				case 2: {
					int duration = SongUtil.getAudioDurationSecond(MyApplication.fileTmpRecorded);
					DebugUtil.logInfo(new Exception(), "duration : " + duration);

					// Only takes longer than MIN_RECORDING seconds are saved; exactly that is
					// rejected. The same number replaces ### in the message.
					if (duration > Configure.MIN_RECORDING) {
						saveRecord();
					}else{
						String msg = getString(R.string.msgRecordIsTooShortContent).replace("###", String.valueOf(Configure.MIN_RECORDING));
						AlertDialogUtil.alert(context,getString(R.string.msgRecordIsTooShortTitle), msg);
					}
					break;
				}
			}
		}
	};
	private SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
		@Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			// Only user drags act here. The setProgress calls from the refresh runnable also reach
			// this listener, but with fromUser set to false.
			if (fromUser) {
				layoutPlayer.setVisibility(View.VISIBLE);
				resetTimerInvisibleLayoutPlayer();
				//~ seeking is disabled while recording
				if (videoView != null && videoView.isPlaying() && !isRecording) {
					DebugUtil.logInfo(new Exception(), "progress : " + progress);
					// Progress is a position in milliseconds, because startVideoView sets the max
					// to the duration.
					videoView.seekTo(progress);
					txtTimeStart.setText(ConvertValueUtil.getMillisecondToXMinuteXSecond(videoView.getCurrentPosition()));
				}
			}
		}

		@Override public void onStartTrackingTouch(SeekBar seekBar) {

		}

		@Override public void onStopTrackingTouch(SeekBar seekBar) {

		}
	};
	//~ updates time and seek bar every second while playing
	private Runnable notification = new Runnable() {
		@Override public void run() {
			if (videoView != null && videoView.isPlaying()) {
				txtTimeStart.setText(ConvertValueUtil.getMillisecondToXMinuteXSecond(videoView.getCurrentPosition()));
				seekBar.setProgress(videoView.getCurrentPosition());
			}
			// Reschedules on every run; refreshPlayer drops the post once the video has stopped
			// playing.
			refreshPlayer(1000);
		}
	};

	/**
	 * Starts the two-step FFmpeg chain. The merge runs only after the extraction succeeds.
	 */
	private void saveRecord() {
		extractWavFromVideo();
	}

	/**
	 * Shared by both steps' handlers. Null means no dialog is showing, and the handlers clear it
	 * once a step has failed or the chain has finished.
	 */
	private ProgressDialogUtil progressDialogUtil = null;

	//==============
	//        Listener
	//==============
	class MyExecuteBinaryResponseHandler extends ExecuteBinaryResponseHandler {
		long t1 = System.currentTimeMillis();
		MyApplication.ACTION_AUDIO_FFMPEG audioFFmpeg;

		/**
		 * EXTRACT_WAV_FROM_VIDEO_1 falls through into the merge case, so both steps share the
		 * dialog code. The dialog is created in step one and reused in step two, because creation
		 * is skipped while the field is non-null.
		 */
		public MyExecuteBinaryResponseHandler(MyApplication.ACTION_AUDIO_FFMPEG audioFFmpeg, int msgResId) {
			super();
			this.audioFFmpeg = audioFFmpeg;
			switch (audioFFmpeg) {
				case EXTRACT_WAV_FROM_VIDEO_1: {
				}
				case MERGE_WAV_WITH_RECORDED_2: {
					if (getActivity() != null && progressDialogUtil == null) {
						progressDialogUtil = new ProgressDialogUtil(getActivity(), msgResId, false);
						progressDialogUtil.show();
					}

					break;
				}
			}
		}

		@Override public void onSuccess(String message) {
			long t2 = System.currentTimeMillis();
			// Extraction success starts the merge. Merge success dismisses and clears the dialog,
			// then opens the review screen for this song.
			switch (audioFFmpeg) {
				case EXTRACT_WAV_FROM_VIDEO_1: {
					mergeAudioRecord();

					break;
				}

				case MERGE_WAV_WITH_RECORDED_2: {
					progressDialogUtil.dismiss();
					progressDialogUtil = null;

					ReviewRecordingActivity.open(getActivity(), song);
					break;
				}
			}
		}

		@Override public void onProgress(String message) {
			long t2 = System.currentTimeMillis();
		}

		@Override public void onFailure(String message) {
			FirebaseCrash.report(new Exception(message));
			// The dialog is dismissed and cleared on every failure, whichever step failed.
			progressDialogUtil.dismiss();
			progressDialogUtil = null;
			// InsufficientStorage ,I/FFmpeg  (19570): [core.c:345 : error(1/-22)] Invalid data found when processing input

			//~ Case 1 : Xoa file khong doc duoc
			if (message.contains("Invalid data found")) {
				new File(MyApplication.fileTmpRecorded).delete();
				try {
					KitKatToast.makeText(getActivity(), R.string.msgErrorWhilePreparing, Toast.LENGTH_SHORT).show();
					getActivity().onBackPressed();
				} catch (IllegalStateException e) {
					DebugUtil.logError(new Exception(), e.toString());
				}
			} else {
				// For other failures, only a failed extraction deletes the recorded take; a failed
				// merge leaves it in place.
				switch (audioFFmpeg) {
					case EXTRACT_WAV_FROM_VIDEO_1: {
						new File(MyApplication.fileTmpRecorded).delete();
						break;
					}
				}
			}
		}

		@Override public void onStart() {
		}

		@Override public void onFinish() {
		}
	}
}

/*
 * Single recorder instance that starts and stops RawRecorderService through the shared
 * Utility.isRecordingActive flag, with an optional TimerThread for timed recordings. For WAV
 * output, stop writes a WAV header to the stream taken from AppGlobals at begin, then copies the
 * service's raw temp file after it. AppGlobals.currentOutputStream must therefore be set before
 * begin.
 */
package com.test.karaoke.recorder;

import android.content.Context;
import android.content.Intent;

import com.google.firebase.crash.FirebaseCrash;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class CoreRecorder {
	private static CoreRecorder instance = null;
	private Context context;
	private FileOutputStream os;
	private FileInputStream bufferReadStream;
	
	private CoreRecorder(Context context){
		this.context = context;
	}
	
	/**
	 * The first caller's context is kept; contexts passed on later calls are ignored.
	 */
	public static CoreRecorder getInstance(Context context){
		if(instance ==  null)
			instance = new CoreRecorder(context);
		return instance;
	}
	public void begin(){
		if (!Utility.isRecordingActive) {			
			Utility.isRecordingActive = true;
			beginRecording();
			if (RecordingConfig.timedRecording) {
				TimerThread timer = new TimerThread(context);
				timer.setStopTimer(RecordingConfig.recordingTimeInSeconds);
				timer.start();
			}

		}
	}
	
	public void stop(){
		if (Utility.isRecordingActive) {
			// Clearing the flag ends the recording thread's loop in RawRecorderService.
			Utility.isRecordingActive = false;
			stopRecording();			
			if (RecordingConfig.recordingFormat == RecordingConfig.FORMAT_WAV) {

				try {
					// Header arguments are the raw data size, that size plus 36, the sample rate,
					// 2 channels and a byte rate of sampleRate × 4 (two channels of 16-bit
					// samples). At 44100 Hz the byte rate is 176400.
					Utility.writeWaveFileHeader(
							os,
							bufferReadStream.getChannel().size(),
							bufferReadStream.getChannel().size() + 36,
							AudioConfig.currentSampleRate,
							2, AudioConfig.currentSampleRate * 4);
				} catch (IOException e) {
					e.printStackTrace();
				}

				byte[] bData = new byte[AudioConfig.READ_BUFFER_SIZE];
				int tempByte;
				try {
					tempByte = bufferReadStream.read(bData);
					while (tempByte != -1) {
						os.write(bData, 0, tempByte);
						tempByte = bufferReadStream.read(bData);
					}
					bufferReadStream.close();
				} catch (IOException e) {
					e.printStackTrace();
					FirebaseCrash.report(e);
				}
			}
		}
	}

	private void beginRecording() {
		os = AppGlobals.currentOutputStream;

		Intent recorderIntent = new Intent(context,
				RawRecorderService.class);
		context.startService(recorderIntent);
	}

	private void stopRecording() {
		context.stopService(new Intent(context, RawRecorderService.class));

		bufferReadStream = null;
		try {
			bufferReadStream = context.openFileInput(AppGlobals.currentTempFileName1);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			FirebaseCrash.report(e);
		}
	}
}

/*
 * Holds recording settings as mutable static fields, shared by the whole process.
 */
package com.test.karaoke.recorder;

import android.media.MediaRecorder;

/**
 * What CoreRecorder records: a WAV from the microphone, stopped by the app rather than by a
 * timer unless timedRecording is set.
 */
public class RecordingConfig {

	public static final int FORMAT_WAV = 0;

	/**
	 * FORMAT_WAV makes CoreRecorder.stop write the header and the recorded data to the output
	 * stream.
	 */
	public static int recordingFormat = FORMAT_WAV;
	public static int audioSource = MediaRecorder.AudioSource.MIC;
	/**
	 * Both timing values start unset, the flag as false and the length as 0 seconds. FORMAT_WAV is
	 * the only format constant defined here.
	 */
	public static boolean timedRecording = false;
	public static long recordingTimeInSeconds = 0;
}

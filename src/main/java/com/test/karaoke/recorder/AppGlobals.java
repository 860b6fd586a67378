package com.test.karaoke.recorder;

import android.media.AudioRecord;
import android.media.AudioTrack;

import java.io.FileOutputStream;

/**
 * Shared state between CoreRecorder and RawRecorderService. The service's thread creates and
 * releases aRecorder.
 */
public class AppGlobals {

	
	public static String BUFFER_TEMP = "bufferTemp";	// Temporary file used to combine the audio recorded chunks
	public static FileOutputStream currentOutputStream = null;
	public static String currentTempFileName1 = AppGlobals.BUFFER_TEMP;
	public static AudioRecord aRecorder = null;
	public static AudioTrack track = null;
}

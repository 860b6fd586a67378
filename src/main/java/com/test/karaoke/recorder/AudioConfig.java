/*
 * Shared mutable static audio settings read by the recorder classes. coreBufferSize copies
 * READ_BUFFER_SIZE once at class initialization.
 */
package com.test.karaoke.recorder;

import android.media.AudioFormat;

public class  AudioConfig {
	
	public static int READ_BUFFER_SIZE = 20000;
	public static int currentSampleRate = 44100;
	public static int currentChannelConfig = AudioFormat.CHANNEL_CONFIGURATION_MONO;
	public static int currentNumChannels = AudioFormat.CHANNEL_OUT_STEREO;	
	public static int currentFormat = AudioFormat.ENCODING_PCM_16BIT;
	public static int coreBufferSize = READ_BUFFER_SIZE;
	
}

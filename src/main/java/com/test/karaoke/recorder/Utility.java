/*
 * Holds static recording state and two helpers. setRecordingParams probes sample rates and sizes
 * the buffer in AudioConfig, and writeWaveFileHeader writes a WAV header to a stream. All fields
 * are static and mutable, so every caller shares them.
 */
package com.test.karaoke.recorder;

import android.media.AudioFormat;
import android.media.AudioRecord;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Recording state shared by CoreRecorder and RawRecorderService, the choice of recording
 * parameters and the WAV header.
 */
public class Utility {

	/**
	 * True from CoreRecorder.begin to CoreRecorder.stop; the service records while it is set.
	 */
	public static boolean isRecordingActive = false;

	/**
	 * Sample rates to try, best first.
	 */
	public static int[] mSampleRates = new int[]{44100, 22050, 16000, 11025, 8000};

	/**
	 * Picks the first rate of mSampleRates the device accepts for 16-bit stereo input and a buffer
	 * at least that rate's minimum, in whole frames as AudioRecord requires. The channel setting is
	 * stereo because CoreRecorder writes a 2-channel header with 4 bytes per frame. One read fills
	 * bData of READ_BUFFER_SIZE bytes, so that size follows the buffer.
	 */
	public static void setRecordingParams() {
		// Set before the loop because getMinBufferSize is asked with this channel setting for each
		// rate.
		AudioConfig.currentChannelConfig = AudioFormat.CHANNEL_IN_STEREO;
		for (int sampleRate : mSampleRates) {
			int minBufferSize = AudioRecord.getMinBufferSize(sampleRate,
					AudioConfig.currentChannelConfig, AudioConfig.currentFormat);
			// getMinBufferSize returns a negative error code for settings the device rejects, so
			// only a positive size accepts the rate. If no rate passes, AudioConfig keeps its
			// previous rate and sizes.
			if (minBufferSize > 0) {
				AudioConfig.currentSampleRate = sampleRate;
				// Takes the larger size and rounds it up to a multiple of 4: a max of 3530 gives
				// (3530 + 3) / 4 * 4 = 3532, while 3528 stays 3528.
				AudioConfig.coreBufferSize = (Math.max(minBufferSize, AudioConfig.READ_BUFFER_SIZE) + 3) / 4 * 4;
				// Because READ_BUFFER_SIZE receives the result and feeds the next max, calling
				// this again never yields a smaller buffer.
				AudioConfig.READ_BUFFER_SIZE = AudioConfig.coreBufferSize;
				return;
			}
		}
	}

	/**
	 * Writes the 44-byte RIFF/WAVE header of 16-bit PCM. totalAudioLen is the data size in bytes
	 * and totalDataLen the RIFF size, that is totalAudioLen + 36.
	 */
	public static void writeWaveFileHeader(FileOutputStream out, long totalAudioLen,
			long totalDataLen, long longSampleRate, int channels, long byteRate) throws IOException {
		byte[] header = new byte[44];
		header[0] = 'R';
		header[1] = 'I';
		header[2] = 'F';
		header[3] = 'F';
		putInt(header, 4, totalDataLen);
		header[8] = 'W';
		header[9] = 'A';
		header[10] = 'V';
		header[11] = 'E';
		header[12] = 'f';
		header[13] = 'm';
		header[14] = 't';
		header[15] = ' ';
		putInt(header, 16, 16);					// size of the fmt chunk
		putShort(header, 20, 1);				// PCM
		putShort(header, 22, channels);
		putInt(header, 24, longSampleRate);
		// For 44100 Hz stereo 16-bit the byte rate is 44100 * 2 * 2 = 176400, stored low byte
		// first as 0x10 0xB1 0x02 0x00.
		putInt(header, 28, byteRate);
		putShort(header, 32, channels * 2);		// block align: 2 bytes per sample
		putShort(header, 34, 16);				// bits per sample
		header[36] = 'd';
		header[37] = 'a';
		header[38] = 't';
		header[39] = 'a';
		putInt(header, 40, totalAudioLen);
		out.write(header, 0, 44);
	}

	/**
	 * Stores the low 32 bits of value, least significant byte first, as RIFF requires; higher bits
	 * are dropped.
	 */
	private static void putInt(byte[] header, int offset, long value) {
		header[offset] = (byte) (value & 0xff);
		header[offset + 1] = (byte) ((value >> 8) & 0xff);
		header[offset + 2] = (byte) ((value >> 16) & 0xff);
		header[offset + 3] = (byte) ((value >> 24) & 0xff);
	}

	/**
	 * Stores the low 16 bits little-endian, so 4 becomes 0x04 0x00.
	 */
	private static void putShort(byte[] header, int offset, int value) {
		header[offset] = (byte) (value & 0xff);
		header[offset + 1] = (byte) ((value >> 8) & 0xff);
	}
}

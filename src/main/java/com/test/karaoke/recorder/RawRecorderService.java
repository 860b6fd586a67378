package com.test.karaoke.recorder;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioRecord;
import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.AutomaticGainControl;
import android.media.audiofx.NoiseSuppressor;
import android.os.IBinder;

import com.google.firebase.crash.FirebaseCrash;
import com.test.karaoke.ui.SingActivity;

import core.lib.utils.DebugUtil;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.commons.io.IOUtils;

/**
 * Records PCM into a private temp file on a background thread while Utility.isRecordingActive is
 * true. Recording starts from onCreate, so a repeated startService on a running service starts no
 * second thread.
 */
@SuppressLint("NewApi")
public class RawRecorderService extends Service {

    private FileOutputStream bufferDumpStream;
    public static int[] mSampleRates = Utility.mSampleRates;
    private byte[] bData = new byte[AudioConfig.READ_BUFFER_SIZE];

    @Override
    public void onCreate() {
        super.onCreate();
        beginRecording();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * If the configured rate is rejected, each rate in mSampleRates is tried and the first
     * accepted one is kept. If all fail, aRecorder keeps its previous value.
     */
    private void initAudioRecordIfNeed() {
        try {
            //If we obtain an exception here, we may be trying to record at a sample rate
            //not supported by the device. Iterate through a list of generally supported
            //sample rates, trying to initialize an AudioRecord with each.
            AppGlobals.aRecorder = new AudioRecord(RecordingConfig.audioSource, AudioConfig.currentSampleRate,
                    AudioConfig.currentChannelConfig, AudioConfig.currentFormat, AudioConfig.coreBufferSize);
        } catch (IllegalArgumentException e) {
            //Exception due to improper AudioRecord construction arguments.  Usually caused
            //by trying to record at a sample rate not currently supported by the device.
            FirebaseCrash.report(e);
            DebugUtil.logError(new Exception(),e.toString());
            //Attempt to create AudioRecord instances at sample rates supported
            //by the device, until one ends up with a constructor that doesn't
            //throw an exception.
            for (int sampleRate : mSampleRates) {
                try {
                    AppGlobals.aRecorder = new AudioRecord(RecordingConfig.audioSource, sampleRate,
                            AudioConfig.currentChannelConfig, AudioConfig.currentFormat, AudioConfig.coreBufferSize);
                    return;
                } catch (IllegalArgumentException e2) {
                    //Couldn't initialize with that sample rate. Try the next in the list.
                    DebugUtil.logError(new Exception(),e2.toString());
                }
            }

        }
    }

    public void beginRecording() {

        initAudioRecordIfNeed();

        // The effects are optional. NoSuchMethodError is an Error rather than an Exception, so it
        // needs its own catch to avoid escaping.
        try {
            enableNoiseCancellation();
        } catch (Exception e) {
            DebugUtil.logError(new Exception(),e.toString());
            FirebaseCrash.report(e);
        } catch (NoSuchMethodError e) {
            DebugUtil.logError(new Exception(),e.toString());
            FirebaseCrash.report(e);
        }
        Thread recordingThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Recording starts on this thread only after the effects are attached to the
                // session.
                AppGlobals.aRecorder.startRecording();
                int bytesRead = 0,
                        offset = 0;
                bufferDumpStream = null;
                try {
                    // MODE_PRIVATE truncates, so each recording starts empty. CoreRecorder reads
                    // the file back under the same name.
                    bufferDumpStream = openFileOutput(AppGlobals.currentTempFileName1, Context.MODE_PRIVATE);
                } catch (FileNotFoundException e1) {
                    e1.printStackTrace();
                }
                do {
                    // Nothing is read until playback is synced. In a do-while, continue jumps to
                    // the condition, so the loop still ends when recording stops.
                    if (SingActivity.synchedWithMediaPlayer) {
                        bytesRead = AppGlobals.aRecorder.read(bData, offset, AudioConfig.coreBufferSize);
                        // A negative value is an AudioRecord error code and ends the recording.
                        if (bytesRead < 0)
                            break;
                        try {
                            bufferDumpStream.write(bData, 0, bytesRead);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else
                        continue;
                } while (Utility.isRecordingActive);

                // Released after the loop. The next beginRecording builds a new AudioRecord.
                AppGlobals.aRecorder.stop();
                AppGlobals.aRecorder.release();
                IOUtils.closeQuietly(bufferDumpStream);

            }
        });
        recordingThread.start();
    }

    /**
     * Attaches AGC, noise suppression and echo cancellation to the recorder's session, each only
     * where isAvailable reports the device supports it.
     */
    private void enableNoiseCancellation() {
        // Optionally :Create a Automatic Gain Control (AGC) and enable it
        boolean AGC_on = true;
        if (AutomaticGainControl.isAvailable()) {
            AutomaticGainControl agc = AutomaticGainControl.create(AppGlobals.aRecorder.getAudioSessionId());
            DebugUtil.logDebug(new Exception(),"AudioRecord : AGC is " + (agc.getEnabled() ? "enabled" : "disabled"));
            agc.setEnabled(AGC_on);
            DebugUtil.logDebug(new Exception(),"AudioRecord : AGC is " + (agc.getEnabled() ? "enabled" : "disabled after trying to enable"));
        } else {
            DebugUtil.logDebug(new Exception(),"AudioRecord : AGC is unavailable");
        }

        // Optionally :Create a Noise suppressor (NS) and enable it
        boolean NS_on = true;
        if (NoiseSuppressor.isAvailable()) {
            NoiseSuppressor ns = NoiseSuppressor.create(AppGlobals.aRecorder.getAudioSessionId());
            DebugUtil.logDebug(new Exception(),"AudioRecord : NS is " + (ns.getEnabled() ? "enabled" : "disabled"));
            ns.setEnabled(NS_on);
            DebugUtil.logDebug(new Exception(),"AudioRecord : NS is " + (ns.getEnabled() ? "enabled" : "disabled after trying to disable"));
        } else {
            DebugUtil.logDebug(new Exception(),"AudioRecord : NS is unavailable");
        }

        // Optionally :Create a Acoustic Echo Canceler (AEC) and enable it
        boolean AEC_on = true;
        if (AcousticEchoCanceler.isAvailable()) {
            AcousticEchoCanceler aec = AcousticEchoCanceler.create(AppGlobals.aRecorder.getAudioSessionId());
            DebugUtil.logDebug(new Exception(),"AudioRecord : AEC is " + (aec.getEnabled() ? "enabled" : "disabled"));
            aec.setEnabled(AEC_on);
            DebugUtil.logDebug(new Exception(),"AudioRecord : AEC is " + (aec.getEnabled() ? "enabled" : "disabled after trying to disable"));
        } else {
            DebugUtil.logDebug(new Exception(),"AudioRecord : aec is unavailable");
        }
    }
}

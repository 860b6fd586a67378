/*
 * Stand-in for ffmpeg-android-java's com.github.hiteshsondhi88.libffmpeg.FFmpeg: instead of the
 * library's Android binary it runs the host's ffmpeg (/usr/bin/ffmpeg) with the same arguments on a
 * background thread, one command at a time, and reports to the handler on the main thread.
 */
package com.github.hiteshsondhi88.libffmpeg;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FFmpeg {
    static final String BINARY = "/usr/bin/ffmpeg";

    private static FFmpeg instance = null;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Process process = null;
    private boolean running = false;

    private FFmpeg() {
    }

    public static synchronized FFmpeg getInstance(Context context) {
        if (instance == null) {
            instance = new FFmpeg();
        }
        return instance;
    }

    /** Nothing to unpack: succeeds (asynchronously, like the library) when the binary can run. */
    public void loadBinary(final LoadBinaryResponseHandler handler) throws FFmpegNotSupportedException {
        if (!new File(BINARY).canExecute()) {
            throw new FFmpegNotSupportedException(BINARY + " cannot be executed");
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                handler.onStart();
                handler.onSuccess();
                handler.onFinish();
            }
        });
    }

    public synchronized void execute(String[] cmd, final ExecuteBinaryResponseHandler handler)
            throws FFmpegCommandAlreadyRunningException {
        // Only a second command is refused here. An empty cmd still runs the bare host binary and
        // ends in onFailure, where the library throws IllegalArgumentException.
        if (running) {
            throw new FFmpegCommandAlreadyRunningException("FFmpeg command is already running, you are only allowed to run single command at a time");
        }
        running = true;
        final List<String> command = new ArrayList<>();
        command.add(BINARY);
        command.addAll(Arrays.asList(cmd));
        // This onStart runs at once on the thread that calls execute, not through mainHandler like
        // every other callback here.
        handler.onStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                runCommand(command, handler);
            }
        }, "ffmpeg").start();
    }

    private void runCommand(List<String> command, final ExecuteBinaryResponseHandler handler) {
        final StringBuilder output = new StringBuilder();
        boolean success = false;
        try {
            Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
            synchronized (this) {
                process = p;
            }
            p.getOutputStream().close();
            BufferedReader reader = new BufferedReader(new InputStreamReader(p.getInputStream(), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                output.append(line).append('\n');
                final String progress = line;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        handler.onProgress(progress);
                    }
                });
            }
            success = p.waitFor() == 0;
        } catch (IOException | InterruptedException e) {
            output.append(e.toString());
        }
        // Cleared before the result is posted, so a handler may start the next command.
        synchronized (this) {
            process = null;
            running = false;
        }
        final boolean ok = success;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    handler.onSuccess(output.toString());
                } else {
                    handler.onFailure(output.toString());
                }
                handler.onFinish();
            }
        });
    }

    /**
     * The killed process is still reported by runCommand, normally through onFailure, since a
     * destroyed process exits non-zero.
     */
    public synchronized void killRunningProcesses() {
        if (process != null) {
            process.destroy();
        }
    }
}

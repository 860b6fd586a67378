/*
 * Runs ffmpeg argument arrays through libffmpeg's FFmpeg object, which the constructor fetches
 * before starting the binary load. The load reports back through callbacks. Only onSuccess sets
 * isEncodeSupport to true, so the flag reads false until then and after any failed or unsupported
 * load. execute logs the command as one space-joined line and hands the array to FFmpeg with the
 * caller's handler.
 */
package com.test.karaoke.audio;

import android.content.Context;
import android.text.TextUtils;

import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;

import core.lib.utils.DebugUtil;

public class EncodeAudioUtil{
    private Context context = null;
    private FFmpeg ffmpeg = null;
    private  boolean isEncodeSupport = false;

    public EncodeAudioUtil(Context context){
        this.context = context;
        ffmpeg = FFmpeg.getInstance(context);
        loadBinary();
    }

    private void loadBinary(){
        try{
            ffmpeg.loadBinary(new LoadBinaryResponseHandler() {
                @Override
                public void onStart() {
                    DebugUtil.logInfo(new Exception(), "loadBinary-onStart");
                }
                @Override
                public void onFailure() {
                    DebugUtil.logInfo(new Exception(), "loadBinary-onFailure");
                }
                @Override
                public void onSuccess() {
                    isEncodeSupport = true;
                    DebugUtil.logInfo(new Exception(), "loadBinary-onSuccess");
                }
                @Override
                public void onFinish() {
                    DebugUtil.logInfo(new Exception(), "loadBinary-onFinish");
                }
            });
        }catch (FFmpegNotSupportedException e){
            // Handle if FFmpeg is not supported by device
            DebugUtil.logInfo(new Exception(), "loadBinary-[Handle if FFmpeg is not supported by device]" + e.toString());
            isEncodeSupport = false;
        }
    }

    public void execute(String[] command, ExecuteBinaryResponseHandler executeBinaryResponseHandler){
        DebugUtil.logInfo(new Exception(), TextUtils.join(" ", command));
        try {
            // Each argument is passed as it is, so a path may contain spaces.
            ffmpeg.execute(command, executeBinaryResponseHandler);
        } catch (FFmpegCommandAlreadyRunningException e) {
            // ffmpeg.execute throws this while a previous command is still running. Its text goes
            // straight to the caller's onFailure, so a busy FFmpeg looks like a failed command.
            executeBinaryResponseHandler.onFailure(e.toString());
        }
    }

    public void killRunningProcesses(){
        // Stops the command started through execute, so a later execute call is not refused as
        // already running.
        ffmpeg.killRunningProcesses();
    }


    public boolean isEncodeSupport() {
        return isEncodeSupport;
    }
}

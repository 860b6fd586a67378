/* Stand-in for ffmpeg-android-java's ExecuteBinaryResponseHandler: callbacks of FFmpeg.execute, all run on the main thread. */
package com.github.hiteshsondhi88.libffmpeg;

public class ExecuteBinaryResponseHandler {
    public void onStart() {
    }

    /** One line of ffmpeg's output. */
    public void onProgress(String message) {
    }

    /** ffmpeg exited with 0; message is its whole output. */
    public void onSuccess(String message) {
    }

    /** ffmpeg exited otherwise or could not start; message is its whole output or the error. */
    public void onFailure(String message) {
    }

    public void onFinish() {
    }
}

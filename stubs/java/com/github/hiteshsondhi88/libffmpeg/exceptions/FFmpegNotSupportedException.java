/* Stand-in for ffmpeg-android-java's FFmpegNotSupportedException: thrown by FFmpeg.loadBinary when no ffmpeg can run. */
package com.github.hiteshsondhi88.libffmpeg.exceptions;

public class FFmpegNotSupportedException extends Exception {
    public FFmpegNotSupportedException(String message) {
        super(message);
    }
}

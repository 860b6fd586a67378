/*
 * Static helpers that each return a new ffmpeg argument array, without the program name, for one
 * audio or video job: merging tracks, splitting channels, trimming, re-encoding, and joining sound
 * with a video or a still image. Nothing is run and no state is kept. The arrays suit
 * EncodeAudioUtil.execute, which passes them to FFmpeg. Two builders reuse others: image-to-AVI
 * returns the video-to-AVI arguments unchanged, and image-to-MP4 wraps the video-to-MP4 ones.
 * Inputs are numbered in the order of their -i flags, which the stream and channel selectors here
 * depend on.
 */
package com.test.karaoke.audio;

import android.support.annotation.Nullable;

/**
 * Builds ffmpeg argument lists, one element per argument, so a path may contain spaces.
 */
public class CommandEncodeAudioUtil{
    public static String[] getCommandMerge(String mp3InputMusic, String mp3InputVoice, String mp3Output){
        String[] cmd = {};
        // The flag -y overwrites the output without prompting, which every command here relies on.
        // The amerge filter stacks the channels of both inputs into one stream, and -ac 2 downmixes
        // them to the stereo that the MP3 encoder takes.
        cmd = new String[]{"-y",
                "-i", mp3InputMusic,
                "-i", mp3InputVoice,
                "-filter_complex", "amerge",
                "-ac", "2",
                "-c:a", "libmp3lame", "-q:a", "2",
                mp3Output};
        return cmd;
    }

    /**
     * Mixes the music with a second track whose start is pushed 5 seconds later by -itsoffset,
     * which affects only the input that follows it. amerge joins the two audio streams as [aout],
     * -map makes that the only output stream, and -ac 2 folds it to stereo. Only a null duration
     * leaves the length unlimited.
     */
    public static String[] getCommandMerge2Wav(String wavInputMusic, String wavInputMP4, String wavOutput, @Nullable String duration){
        String[] cmd = {};
        if(duration == null) {
            cmd = new String[]{"-y",
                    "-i", wavInputMusic,
                    "-itsoffset", "00:00:05.0",
                    "-i", wavInputMP4,
                    "-filter_complex", "[0:a][1:a]amerge=inputs=2[aout]",
                    "-map", "[aout]",
                    "-ac", "2",
                    wavOutput};
        } else {
            // Here -t comes after both inputs, so it limits the output file: a duration of
            // "00:01:30" or "90" stops the mix after ninety seconds.
            cmd = new String[]{"-y",
                    "-i", wavInputMusic,
                    "-itsoffset", "00:00:05.0",
                    "-i", wavInputMP4,
                    "-t", duration,
                    "-filter_complex", "[0:a][1:a]amerge=inputs=2[aout]",
                    "-map", "[aout]",
                    "-ac", "2",
                    wavOutput};
        }
        return cmd;
    }

    /**
     * volume=1.5 multiplies every sample by 1.5, which is about 3.5 dB louder, since 20 ×
     * log10(1.5) ≈ 3.52.
     */
    public static String[] getCommandIncreaseVolumeWav(String wavInput, String wavOutput){
        String[] cmd = {};
        cmd = new String[]{"-y",
                "-i", wavInput,
                "-af", "volume=1.5",
                wavOutput};
        return cmd;
    }

    /**
     * Because -t sits before -i, it limits how much of the input is read. A duration of 30 becomes
     * "-t", "30" and keeps the first thirty seconds, with the MP3 frames copied rather than
     * re-encoded.
     */
    public static String[] getCommandTrimMP3(int duration, String mp3Input, String mp3Output){
        String[] cmd = {};
        cmd = new String[]{"-y",
                "-t", String.valueOf(duration),
                "-i", mp3Input,
                "-acodec", "copy",
                mp3Output};
        return cmd;
    }

    public static String[] getCommandMP3ToWav(String mp3Input, String wavOutput){
        String[] cmd = {};
        // The WAV holds plain 16-bit PCM.
        cmd = new String[]{"-y",
                "-i", mp3Input,
                "-codec:a", "pcm_s16le",
                wavOutput};
        return cmd;
    }

    /**
     * No output file is named, so ffmpeg only opens the input and prints its stream details such
     * as duration and codec. It exits with an error status, so the useful part is the printed
     * text.
     */
    public static String[] getCommandInfo(String mp3Input){
        String[] cmd = {};
        cmd = new String[]{"-y",
                "-i", mp3Input};
        return cmd;
    }

    public static String[] getCommandSeperateChannel(String wavInput, String wavV, String wavA){
        String[] cmd = {};
        // The first channel of stream 0 in input 0 is written to wavV, the second to wavA.
        cmd = new String[]{"-y",
                "-i", wavInput,
                "-map_channel", "0.0.0", wavV,
                "-map_channel", "0.0.1", wavA};
        return cmd;
    }

    /**
     * isLeft selects channel 0 of the first stream and otherwise channel 1, with the same
     * file.stream.channel selector as the two-file overload.
     */
    public static String[] getCommandSeperateChannel(String wavInput, String wavOutput, boolean isLeft){
        String[] cmd = {};
        if(isLeft)
            cmd = new String[]{"-y",
                    "-i", wavInput,
                    "-map_channel", "0.0.0", wavOutput};
        else
            cmd = new String[]{"-y",
                    "-i", wavInput,
                    "-map_channel", "0.0.1", wavOutput};

        return cmd;
    }

    /**
     * -an drops every audio stream and -vcodec copy passes the video through without re-encoding,
     * so the result is silent with unchanged picture quality.
     */
    public static String[] getCommandRemoveAudioFromMP4(String mp4Inp, String mp4Oup){
        String[] cmd = {};

        cmd = new String[]{"-y",
                "-i", mp4Inp,
                "-an",
                "-vcodec", "copy",
                mp4Oup};

        return cmd;
    }

    /**
     * As in getCommandMerge2Wav, the MP4 starts 5 seconds late. Its video is stream-copied while
     * audio is encoded to AAC, and -strict -2 permits ffmpeg's experimental AAC encoder. Here both
     * null and an empty duration skip the -t limit.
     */
    public static String[] getCommandMergeWavWithMP4(String wavInp, String mp4Inp, String mp4Oup, String duration){
        String[] cmd = {};
        if(duration == null || duration.isEmpty()) {
            cmd = new String[]{"-y",
                    "-i", wavInp,
                    "-itsoffset", "00:00:05.0",
                    "-i", mp4Inp,
                    "-c:v", "copy",
                    "-c:a", "aac",
                    "-strict", "-2",
                    mp4Oup};
        } else {
            cmd = new String[]{"-y",
                    "-i", wavInp,
                    "-itsoffset", "00:00:05.0",
                    "-i", mp4Inp,
                    "-t", duration,
                    "-c:v", "copy",
                    "-c:a", "aac",
                    "-strict", "-2",
                    mp4Oup};
        }

        return cmd;
    }

    /**
     * -map 0:a keeps only the audio streams of the input, and -c copy writes them without
     * re-encoding, so their codec stays as it was in the MP4.
     */
    public static String[] getCommandExtractAudioFromMP4(String mp4Inp, String wavOup){
        String[] cmd = {};

        cmd = new String[]{"-y",
                "-i", mp4Inp,
                "-c", "copy",
                "-map", "0:a",
                wavOup};

        return cmd;
    }

    /**
     * With no codec flag, ffmpeg chooses the encoder from the output name's extension, and -ac 2
     * makes the result stereo whatever the source layout.
     */
    public static String[] getCommandExtractWavFromMP4(String mp4Inp, String wavOup){
        String[] cmd = {};

        cmd = new String[]{"-y",
                "-i", mp4Inp,
                "-ac", "2",
                wavOup};

        return cmd;
    }

    /**
     * Here -t follows the input, so it cuts the output: maxDurationCut 30 keeps the first thirty
     * seconds, with both streams copied instead of re-encoded.
     */
    public static String[] getCommandCutDurationMP4(String mp4Inp, String mp4Oup, int maxDurationCut){
        String[] cmd = {};

        //ffmpeg -i Basshunter-Boten_Anna-RMX.mp4 -t 30 -acodec copy -vcodec copy Again.mp4
        cmd = new String[]{"-y",
                "-i", mp4Inp,
                "-t", String.valueOf(maxDurationCut),
                "-acodec", "copy",
                "-vcodec", "copy",
                mp4Oup};

        return cmd;
    }

    /**
     * Only the video is re-encoded, to H.264 with libx264, and the audio stream is copied
     * unchanged.
     */
    public static String[] getCommandConvertAVI_to_MP4(String aviInp, String mp4Oup){
        String[] cmd = {};

        //ffmpeg.exe -i input.avi -c:v libx264 -c:a copy output.mp4
        cmd = new String[]{"-y",
                "-i", aviInp,
                "-c:v", "libx264",
                "-c:a", "copy",
                mp4Oup};

        return cmd;
    }

    /**
     * Options before the first -i apply to that input: -loop 1 repeats it and -r 1 reads it at one
     * frame per second. -shortest then ends at the shorter input, which with the loop is the wav.
     * The output is also one frame per second, scaled to 1280x720, with the wav audio copied.
     */
    public static String[] getCommandMergeVideoNoSoundWithWavToAVI(String aviInput, String wavInput, String aviOutput){
        String[] cmd = {};
        cmd = new String[]{"-r", "1",
                "-loop", "1",
                "-y",
                "-i", aviInput,
                "-i", wavInput,
                "-acodec", "copy",
                "-r", "1",
                "-shortest",
                "-vf", "scale=1280:720",
                aviOutput};
        return cmd;
    }
    /**
     * Returns exactly the video-to-AVI arguments, whose -loop 1 already makes a single image last
     * as long as the wav.
     */
    public static String[] getCommandMergeImageWithWavToAVI(String imgAnyFormatInp, String wavInp, String aviOup){
        String[] cmd = {};
        cmd = getCommandMergeVideoNoSoundWithWavToAVI(imgAnyFormatInp, wavInp, aviOup);
        return cmd;
    }

    /**
     * Video goes to H.264 at CRF 19 with the slow preset, and audio to 192 kbit/s stereo AAC. No
     * -shortest is set, so the output runs as long as the longer input.
     */
    public static String[] getCommandMergeVideoNoSoundWithWavToMP4(String aviInput, String wavInput, String mp4Output){
        String[] cmd = {};
        cmd = new String[]{"-y",
                "-i", aviInput,
                "-i", wavInput,
                "-c:v", "libx264",
                "-crf", "19",
                "-preset", "slow",
                "-c:a", "aac",
                "-strict", "experimental",
                "-b:a", "192k",
                "-ac", "2",
                mp4Output};
        return cmd;
    }

    public static String[] getCommandMergeImageWithWavToMP4(String imgAnyFormatInp, String wavInp, String mp4Oup){
        String[] cmd = {};
        // A still image needs -loop 1 to repeat it, and -shortest ends the video when the wav ends.
        String[] video = getCommandMergeVideoNoSoundWithWavToMP4(imgAnyFormatInp, wavInp, mp4Oup);
        // The copy drops the last element of video, the output path, and adds three slots:
        // "-loop", "1" at the front and "-shortest" before the path. From the 20-element video
        // array, cmd has 23 slots: indices 2 to 20 hold its first 19 elements, 21 is "-shortest"
        // and 22 is mp4Oup. This holds only while the output path is the last element of that
        // array.
        cmd = new String[video.length + 3];
        cmd[0] = "-loop";
        cmd[1] = "1";
        System.arraycopy(video, 0, cmd, 2, video.length - 1);
        cmd[cmd.length - 2] = "-shortest";
        cmd[cmd.length - 1] = mp4Oup;
        return cmd;
    }
}

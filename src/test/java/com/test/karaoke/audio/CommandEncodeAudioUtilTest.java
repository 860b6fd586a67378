/*
 * Exercises the app's ffmpeg command builders on real media. Fixtures are generated by the host's
 * own ffmpeg, each command array from CommandEncodeAudioUtil is run through the runner that
 * MyApplication.getEncodeAudio returns, and the outputs are checked with ffprobe for stream layout
 * and duration and with a band-pass loudness probe for content. All files live in one temporary
 * folder whose name contains two spaces, so a command that split a path would fail. Each run waits
 * on the main looper for the response handler, with a one-minute limit.
 */
package com.test.karaoke.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaMetadataRetriever;
import android.os.Looper;

import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;
import com.test.karaoke.base.MyApplication;
import com.test.karaoke.host.HostRunner;
import com.test.karaoke.utils.SongUtil;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/**
 * Saving a take (SingActivity, then ReviewRecordingActivity) runs the app's ffmpeg commands through
 * EncodeAudioUtil on the files named like MyApplication's tmp files.
 */
@RunWith(HostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CommandEncodeAudioUtilTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void savingATakeGivesTheSongWavTheMergedWavAndTheVideo() throws Exception {
        // An 8 s, 320x240 test picture with a 440 Hz stereo AAC tone stands for the song.
        String song = make("playing.mp4", "-f lavfi -i testsrc=size=320x240:rate=25:duration=8"
                + " -f lavfi -i sine=frequency=440:duration=8 -c:v libx264 -pix_fmt yuv420p -c:a aac -ac 2");
        // A 6.5 s voice at 880 Hz, a tone apart from the song's, so each can be measured in its
        // own band.
        String voice = make("fileTmpRecorded.wav", "-f lavfi -i sine=frequency=880:duration=6.5 -ac 2 -c:a pcm_s16le");
        String cover = make("imageCover.jpg", "-f lavfi -i color=c=blue:size=400x400 -frames:v 1");
        String wav = path("playing.wav");
        String merged = path("merged.wav");
        String avi = path("result.avi");

        // Step 1: the song's sound, stereo, as long as the video.
        succeeds(CommandEncodeAudioUtil.getCommandExtractWavFromMP4(song, wav));
        assertEquals("audio,2", streams(wav));
        assertEquals(8, duration(wav), 0.1);

        // Step 2: song and voice in one stereo track, cut to the take's length as SingActivity gives it.
        ShadowMediaMetadataRetriever.addMetadata(voice, MediaMetadataRetriever.METADATA_KEY_DURATION,
                String.valueOf((long) (duration(voice) * 1000)));
        // SongUtil reads the length back from Robolectric's retriever, which knows no real file;
        // hence the duration registered above in milliseconds, with 6.5 s as "6500".
        String length = SongUtil.getAudioDuration(voice);
        succeeds(CommandEncodeAudioUtil.getCommandMerge2Wav(wav, voice, merged, length));
        assertEquals("audio,2", streams(merged));
        // From an 8 s song and a 6.5 s voice, the merged track must come out 6 s long, within 0.1
        // s.
        assertEquals(6, duration(merged), 0.1);
        // A mean above -45 dB in each band proves both inputs were mixed in.
        assertTrue("song heard", level(merged, 440) > -45);
        assertTrue("voice heard", level(merged, 880) > -45);

        // Step 3 (Review): the cover as a 1280x720 picture with the merged sound, as long as the sound.
        succeeds(CommandEncodeAudioUtil.getCommandMergeImageWithWavToAVI(cover, merged, avi));
        assertEquals("video,1280,720|audio,2", streams(avi));
        // The video may run up to 1.1 s off the 6 s sound.
        assertEquals(6, duration(avi), 1.1);
    }

    /** Two stereo MP3s merge into one stereo MP3; a still image is shown for as long as the sound lasts. */
    @Test
    public void mp3MergeIsStereoAndAnImageVideoLastsAsLongAsTheSound() throws Exception {
        String music = make("music.mp3", "-f lavfi -i sine=frequency=440:duration=3 -ac 2");
        String voice = make("voice.mp3", "-f lavfi -i sine=frequency=880:duration=3 -ac 2");
        String sound = make("merged.wav", "-f lavfi -i sine=frequency=440:duration=4 -ac 2 -c:a pcm_s16le");
        String cover = make("imageCover.jpg", "-f lavfi -i color=c=blue:size=400x400 -frames:v 1");

        succeeds(CommandEncodeAudioUtil.getCommandMerge(music, voice, path("both.mp3")));
        assertEquals("audio,2", streams(path("both.mp3")));
        succeeds(CommandEncodeAudioUtil.getCommandMergeImageWithWavToMP4(cover, sound, path("result.mp4")));
        // The video stream's own duration, not the container's, so a picture held past the sound
        // shows up.
        double video = Double.parseDouble(exec("ffprobe -v error -select_streams v:0 -show_entries stream=duration"
                + " -of csv=p=0 {}", path("result.mp4")).trim());
        // The bounds are at least about the 4 s of sound and under twice that, e.g. 4.04 passes.
        assertTrue(String.valueOf(video), video >= 3.9 && video < 8);
    }

    /** Both screens leave (and Sing deletes the take) only when the failure says "Invalid data found". */
    @Test
    public void unreadableVideoFailsWithInvalidData() throws Exception {
        String song = path("playing.mp4");
        // Text bytes under a .mp4 name give ffmpeg input that it cannot parse.
        Files.write(new File(song).toPath(), "not a video".getBytes(StandardCharsets.UTF_8));

        Result result = run(CommandEncodeAudioUtil.getCommandExtractWavFromMP4(song, path("playing.wav")));
        assertFalse(result.ok);
        assertTrue(result.message, result.message.contains("Invalid data found"));
    }

    /** What the handler got: ok stays null until ffmpeg has answered. */
    private static class Result extends ExecuteBinaryResponseHandler {
        /**
         * Boolean rather than boolean, so null can mean no answer yet.
         */
        Boolean ok;
        String message;

        @Override
        public void onSuccess(String message) {
            this.ok = true;
            this.message = message;
        }

        @Override
        public void onFailure(String message) {
            this.ok = false;
            this.message = message;
        }
    }

    /** Runs the command as the screens do and idles the main looper until the handler is called. */
    private Result run(String[] cmd) throws InterruptedException {
        Result result = new Result();
        MyApplication.getEncodeAudio(RuntimeEnvironment.getApplication()).execute(cmd, result);
        // A one-minute deadline keeps a command that never answers from hanging the test.
        long end = System.currentTimeMillis() + 60_000;
        while (result.ok == null && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            // Handler callbacks posted to the main looper run only when the test idles it.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("ffmpeg did not answer: " + Arrays.toString(cmd), result.ok);
        return result;
    }

    private void succeeds(String[] cmd) throws InterruptedException {
        Result result = run(cmd);
        assertTrue(Arrays.toString(cmd) + "\n" + result.message, result.ok);
    }

    /** In a folder whose name has spaces, as a storage path may. */
    private String path(String name) {
        // Calling mkdirs on every call is harmless once the folder exists.
        File folder = new File(tmp.getRoot(), "My  takes");
        folder.mkdirs();
        return new File(folder, name).getPath();
    }

    private String make(String name, String args) throws Exception {
        String out = path(name);
        // -y lets ffmpeg overwrite, and the output path goes last in place of {}.
        exec("ffmpeg -y -loglevel error " + args + " {}", out);
        return out;
    }

    /** One line per stream: type, then size or channels. */
    private static String streams(String file) throws Exception {
        // csv with p=0 prints bare values per stream, e.g. "video,1280,720" and "audio,2", joined
        // here by |.
        return exec("ffprobe -v error -show_entries stream=codec_type,width,height,channels -of csv=p=0 {}", file)
                .trim().replace('\n', '|');
    }

    private static double duration(String file) throws Exception {
        return Double.parseDouble(exec("ffprobe -v error -show_entries format=duration -of csv=p=0 {}", file).trim());
    }

    /** Mean loudness (dB) around one frequency. */
    private static double level(String file, int hz) throws Exception {
        String out = exec("ffmpeg -i {} -af bandpass=f=" + hz + ":w=100,volumedetect -f null -", file);
        // 12 is the length of "mean_volume:"; the number runs to the next " dB", e.g. " -21.3"
        // becomes -21.3.
        String db = out.substring(out.indexOf("mean_volume:") + 12, out.indexOf(" dB", out.indexOf("mean_volume:")));
        return Double.parseDouble(db.trim());
    }

    /** Runs the command, split on spaces, with the file in place of {}. */
    private static String exec(String command, String file) throws Exception {
        List<String> args = new ArrayList<>();
        // Splitting on single spaces works because {} stands alone, so a path with spaces stays
        // one argument.
        for (String arg : command.split(" ")) {
            args.add(arg.equals("{}") ? file : arg);
        }
        // ffmpeg reports on stderr, so that stream is merged into the output; ffprobe's stderr
        // stays separate so its values parse cleanly.
        Process p = new ProcessBuilder(args).redirectErrorStream(!args.get(0).equals("ffprobe")).start();
        // Reading all output before waitFor keeps a full pipe from stalling the process.
        String out = IOUtils.toString(p.getInputStream(), "UTF-8");
        assertEquals(command + "\n" + out, 0, p.waitFor());
        return out;
    }
}

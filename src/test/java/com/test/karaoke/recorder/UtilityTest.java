/*
 * Writes a WAV header for three minutes of 16-bit stereo at 44.1 kHz into a temporary file. It
 * then checks the header twice: once by reading little-endian fields at their fixed offsets, and
 * once by letting javax.sound parse the file as WAVE.
 */
package com.test.karaoke.recorder;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The header CoreRecorder.stop puts before the recorded PCM. */
public class UtilityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void waveHeaderOfThreeMinutesStereo() throws Exception {
        // 180 s times 44100 frames times 4 bytes per frame (2 channels of 2 bytes).
        long audioLen = 180L * 44100 * 4; // 31,752,000 bytes: all four size bytes in use
        File wav = tmp.newFile("rec.wav");
        try (FileOutputStream out = new FileOutputStream(wav)) {
            // The RIFF chunk size is the data length plus 36, which is the 44-byte header minus
            // the 8 bytes of the RIFF tag and size field.
            Utility.writeWaveFileHeader(out, audioLen, audioLen + 36, 44100, 2, 44100 * 4);
        }

        ByteBuffer header = ByteBuffer.wrap(Files.readAllBytes(wav.toPath())).order(ByteOrder.LITTLE_ENDIAN);
        // Only the header was written, so the file length equals the header length.
        assertEquals(44, header.capacity());
        assertEquals(audioLen + 36, header.getInt(4));
        assertEquals(audioLen, header.getInt(40));
        AudioFileFormat file = AudioSystem.getAudioFileFormat(wav);
        AudioFormat format = file.getFormat();
        assertEquals(AudioFileFormat.Type.WAVE, file.getType());
        assertEquals(AudioFormat.Encoding.PCM_SIGNED, format.getEncoding());
        assertEquals(2, format.getChannels());
        assertEquals(44100f, format.getSampleRate(), 0);
        assertEquals(16, format.getSampleSizeInBits());
        assertEquals(4, format.getFrameSize());
        assertEquals(44100 * 4, header.getInt(28)); // byte rate
        assertEquals(4, header.getShort(32)); // block align
        // The parser derives the frame count from the data size: 31,752,000 / 4 = 7,938,000
        // frames, which is 180 s at 44100.
        assertEquals(audioLen / 4, file.getFrameLength());
    }
}

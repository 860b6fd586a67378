/*
 * Round-trips a file through Encrypter in a JUnit temporary folder. encrypt reads the input,
 * writes the encrypted copy and returns the KeyEncrypt, and decrypt needs that key to restore the
 * bytes exactly. Failures come back as a null key rather than an exception, both for a missing
 * input and for an output that cannot be written.
 */
package core.lib.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Random;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The song files are kept encrypted on the device and decrypted for playing. */
public class EncrypterTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void decryptGivesBackTheEncryptedBytes() throws Exception {
        byte[] song = new byte[5000];
        // Seed 1 makes the same 5000 bytes on every run, spanning many cipher blocks.
        new Random(1).nextBytes(song);
        File in = tmp.newFile("song.mp4");
        Files.write(in.toPath(), song);
        File enc = new File(tmp.getRoot(), "song.enc");
        File dec = new File(tmp.getRoot(), "song.dec");

        Encrypter.KeyEncrypt key = Encrypter.encrypt(in, enc);

        assertNotNull(key);
        // The written file must differ from the plain bytes, so a plain copy would fail here.
        assertFalse(Arrays.equals(song, Files.readAllBytes(enc.toPath())));
        assertTrue(Encrypter.decrypt(key, enc.getPath(), dec.getPath()));
        assertArrayEquals(song, Files.readAllBytes(dec.toPath()));
    }

    @Test
    public void missingInputOrAFullDiskGivesNoKey() throws Exception {
        assertNull(Encrypter.encrypt(new File(tmp.getRoot(), "none"), new File(tmp.getRoot(), "out")));
        // Less than a block: nothing is written until the close writes the padded final block.
        File in = tmp.newFile("short.mp4");
        Files.write(in.toPath(), new byte[10]);
        // On Linux /dev/full opens but every write fails for lack of space, so the failure only
        // shows at the close and must still give null.
        assertNull(Encrypter.encrypt(in, new File("/dev/full")));
    }
}

package core.lib.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.io.IOUtils;

public class Encrypter {
    private static final String ALGO_RANDOM_NUM_GENERATOR = "SHA1PRNG";
    private static final String ALGO_SECRET_KEY_GENERATOR = "AES";
    private static final String ALGO_VIDEO_ENCRYPTOR = "AES/CBC/PKCS5Padding";
    /**
     * 16 bytes equals the AES block size, which CBC needs as its IV length.
     */
    private static final int IV_LENGTH = 16;
    private static final int DEFAULT_READ_WRITE_BLOCK_BUFFER_SIZE = 1024;

    /**
     * Encrypt the input file with a newly generated key and IV. Write the output file for decrypt
     *
     * @param pathInFile  path of file input
     * @param pathOutFile path of file output after encrypt
     * @return if success encrypt so return KeyEncrypt. Otherwise return null
     */
    public static KeyEncrypt encrypt(String pathInFile, String pathOutFile) {
        return encrypt(new File(pathInFile), new File(pathOutFile));
    }

    /**
     * Each call makes a fresh AES key and a random IV. The returned KeyEncrypt is the only copy of
     * them, so losing it leaves the output unreadable.
     */
    public static KeyEncrypt encrypt(File inFile, File outFile) {
        boolean success = false;
        SecretKey key = null;
        InputStream in = null;
        OutputStream out = null;
        byte[] iv = new byte[IV_LENGTH];

        try {
            key = KeyGenerator.getInstance(ALGO_SECRET_KEY_GENERATOR).generateKey();
            SecureRandom.getInstance(ALGO_RANDOM_NUM_GENERATOR).nextBytes(iv);
            AlgorithmParameterSpec paramSpec = new IvParameterSpec(iv);

            in = new FileInputStream(inFile);
            out = new FileOutputStream(outFile);

            Cipher cipher = Cipher.getInstance(ALGO_VIDEO_ENCRYPTOR);
            cipher.init(Cipher.ENCRYPT_MODE, key, paramSpec);
            // Output goes through the cipher stream. The final padded block is written only when
            // this wrapper is closed.
            out = new CipherOutputStream(out, cipher);
            int count;
            byte[] buffer = new byte[DEFAULT_READ_WRITE_BLOCK_BUFFER_SIZE];
            while ((count = in.read(buffer)) >= 0) {
                out.write(buffer, 0, count);
            }
            // With PKCS5 padding the output size rounds up to the next full block: 1000 input
            // bytes become 1008, and 1024 become 1040.
            success = true;
        } catch (Exception e) {
            DebugUtil.logError(new Exception(), e.toString());
        }

        // Runs after both success and failure. If opening failed, in or out is still null, and the
        // exception that follows is caught and logged here. Closing out writes the final block, so
        // its failure is a failure of the whole.
        try {
            out.close();
        } catch (Exception e) {
            DebugUtil.logError(new Exception(), e.toString());
            success = false;
        }
        IOUtils.closeQuietly(in);

        // Null on any failure. A partly written output file can still remain on disk.
        return success ? new KeyEncrypt(key.getEncoded(), iv) : null;
    }

    /**
     * Decrypt file. Write out putFile
     *
     * @param pathInFile File input
     * @return success return true, failure return false
     */
    public static boolean decrypt(KeyEncrypt keyEncrypt, String pathInFile, String pathOutFile) {
        return decrypt(keyEncrypt, new File(pathInFile), new File(pathOutFile));
    }

    /**
     * Needs the exact key bytes and IV returned by encrypt.
     */
    public static boolean decrypt(KeyEncrypt keyEncrypt, File inFile, File outFile) {
        boolean success = false;
        InputStream in = null;
        OutputStream out = null;

        try {
            SecretKey key = new SecretKeySpec(keyEncrypt.getKey(), 0, keyEncrypt.getKey().length, ALGO_SECRET_KEY_GENERATOR);
            AlgorithmParameterSpec paramSpec = new IvParameterSpec(keyEncrypt.getIv());
            in = new FileInputStream(inFile);
            out = new FileOutputStream(outFile);

            Cipher cipher = Cipher.getInstance(ALGO_VIDEO_ENCRYPTOR);
            cipher.init(Cipher.DECRYPT_MODE, key, paramSpec);

            out = new CipherOutputStream(out, cipher);
            int count;
            byte[] buffer = new byte[DEFAULT_READ_WRITE_BLOCK_BUFFER_SIZE];
            while ((count = in.read(buffer)) >= 0) {
                out.write(buffer, 0, count);
            }
            // Set once every input byte is streamed. An error while closing, where the final block
            // is checked and written, turns it back to false.
            success = true;
        } catch (Exception e) {
            DebugUtil.logError(new Exception(), e.toString());
        }

        try {
            out.close();
        } catch (Exception e) {
            DebugUtil.logError(new Exception(), e.toString());
            success = false;
        }
        IOUtils.closeQuietly(in);
        return success;
    }

    /**
     * Holds raw key and IV bytes. The setters store the arrays passed in without copying them.
     */
    public static class KeyEncrypt {
        private byte[] key;
        private byte[] iv;

        public byte[] getKey() {
            return key;
        }

        public void setKey(byte[] key) {
            this.key = key;
        }

        public byte[] getIv() {
            return iv;
        }

        public void setIv(byte[] iv) {
            this.iv = iv;
        }

        public KeyEncrypt() {
        }

        public KeyEncrypt(byte[] key, byte[] iv) {
            this.setKey(key);
            this.setIv(iv);
        }
    }
}

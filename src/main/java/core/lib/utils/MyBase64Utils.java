/*
 * Converts text to and from Base64 through a fixed UTF-8 charset.
 */
package core.lib.utils;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * Base64 over UTF-8 text, as the API answers and data.bin are written. Encoding gives one line
 * with padding; decoding skips line breaks.
 */
public class MyBase64Utils {
    /**
     * A Charset object avoids the checked exception that getBytes throws when given a charset
     * name.
     */
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    public static String encode(String text) {
        return Base64.encodeToString(text.getBytes(UTF_8), Base64.NO_WRAP);
    }

    public static String decode(String base64) {
        // Malformed Base64 makes Base64.decode throw IllegalArgumentException.
        return new String(Base64.decode(base64, Base64.DEFAULT), UTF_8);
    }
}

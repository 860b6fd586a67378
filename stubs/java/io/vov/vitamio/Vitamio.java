/* Stand-in for Vitamio's io.vov.vitamio.Vitamio: the platform's decoders need no native libraries to unpack. */
package io.vov.vitamio;

import android.content.Context;

public class Vitamio {
    public static boolean isInitialized(Context context) {
        // Always true here, whereas Vitamio's returns false until its native libraries are
        // unpacked.
        return true;
    }
}

/*
 * Guesses whether the device is rooted from the build tags and a fixed list of su and Superuser
 * paths.
 */
package core.lib.utils;

import android.os.Build;

import java.io.File;

public class RootUtil {
    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su",
            "/system/app/Superuser.apk", "/data/local/bin/su", "/data/local/xbin/su", "/su/bin/su"};

    /**
     * True for a test-keys build or when an su binary or Superuser app is present.
     */
    public static boolean isDeviceRooted() {
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            return true;
        }
        for (String path : SU_PATHS) {
            // Only existence is checked; the first path found ends the search.
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}

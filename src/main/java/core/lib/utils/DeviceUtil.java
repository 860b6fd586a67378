/*
 * Classifies the device as a tablet by its screen size class.
 */
package core.lib.utils;

import android.content.Context;
import android.content.res.Configuration;

public class DeviceUtil {
    /**
     * True for large and extra-large screens.
     */
    public static boolean isTablet(Context context) {
        // The mask keeps only the size bits; LARGE and XLARGE are the values at or above LARGE.
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}

/*
 * Static device facts: build constants read once when the class loads, and the ANDROID_ID read
 * through the content resolver on each call.
 */
package core.lib.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class DeviceProperty {
    public static final String PHONE_MANUFACTURE = Build.MANUFACTURER;
    public static final String PHONE_MODEL = Build.MODEL;
    public static final int API_LEVEL = Build.VERSION.SDK_INT;

    /**
     * The device's ANDROID_ID.
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}

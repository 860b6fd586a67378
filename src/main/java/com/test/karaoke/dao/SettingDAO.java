/*
 * Reads and writes four on/off user settings as booleans in SessionStore. Each setting has one
 * key, and each getter is paired with a setter on the same key.
 */
package com.test.karaoke.dao;

import android.content.Context;

import core.lib.constant.IC2M;
import core.lib.utils.SessionStore;

public class SettingDAO {

    private static final String DISPLAY_FULL_SCREEN = "DISPLAY_FULL_SCREEN";

    public static boolean isDisplayFullScreen(Context context) {
        // No default is passed, so an unset key yields whatever SessionStore returns for a missing
        // boolean.
        return SessionStore.getBoolean(DISPLAY_FULL_SCREEN, context);
    }

    public static void setDisplayFullScreen(Context context, boolean displayFullScreen) {
        SessionStore.setBoolean(DISPLAY_FULL_SCREEN, displayFullScreen, context);
    }

    private static final String NOTIFICATION_NEW_SONGS = "NOTIFICATION_NEW_SONGS";

    public static boolean isNotificationNewSongs(Context context) {
        return SessionStore.getBoolean(NOTIFICATION_NEW_SONGS, context);
    }

    public static void setNotificationNewSongs(Context context, boolean isNewSongs) {
        SessionStore.setBoolean(NOTIFICATION_NEW_SONGS, isNewSongs, context);
    }

    /**
     * The sound and vibration keys come from IC2M constants instead of local literals. These
     * entries therefore sit under the names those shared constants hold, and any code using the
     * same constants reads the same values.
     */
    private static final String NOTIFICATION_SOUND = IC2M.NOTIFICATION_SOUND;

    public static boolean isNotificationSound(Context context) {
        return SessionStore.getBoolean(NOTIFICATION_SOUND, context);
    }

    public static void setNotificationSound(Context context, boolean isSound) {
        SessionStore.setBoolean(NOTIFICATION_SOUND, isSound, context);
    }

    private static final String NOTIFICATION_VIBRATION = IC2M.NOTIFICATION_VIBRATOR;

    public static boolean isNotificationVibration(Context context) {
        return SessionStore.getBoolean(NOTIFICATION_VIBRATION, context);
    }

    public static void setNotificationVibration(Context context, boolean isVibration) {
        SessionStore.setBoolean(NOTIFICATION_VIBRATION, isVibration, context);
    }

}

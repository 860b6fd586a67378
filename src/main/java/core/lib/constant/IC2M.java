/*
 * String keys for push-notification data, the device token, the stored app version and
 * notification sound and vibration preferences.
 */
package core.lib.constant;

public interface IC2M {
    public static final String EXTRA_MESSAGE = "message";
    public static final String DEVICE_TOKEN = "deviceTokenGCM";
    public static final String APP_VERSION_CODE = "APP_VERSION_CODE";
    /**
     * MyApplication sets this to false and NOTIFICATION_VIBRATOR to true on first run.
     */
    public static final String NOTIFICATION_SOUND = "sound";
    public static final String NOTIFICATION_VIBRATOR = "vibrator";
    public static final String NOTIFICATION_VIBRATOR_NEXT_SONG = "vibratorNextSong";
    public static final String CHECK_PUSH = "checkPush";
    public static final String PUSH_TYPE = "pushType";
    public static final String PUSH_VO = "pushVO";
    public static final String IS_PRESENTED_PUSH = "isPushed";
    public static final String FULL_SCREEN = "fullScreen";
}

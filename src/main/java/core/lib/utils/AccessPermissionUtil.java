/*
 * Collects runtime-permission request codes, the permission groups to request with them, and one
 * check method per permission. Each canAccess method passes a single Manifest permission to
 * hasPermission. hasPermission returns true only when ActivityCompat reports PERMISSION_GRANTED.
 * The request codes run from 128 upward, and a caller matches the code it passed when requesting
 * against the code that comes back with the result.
 */
package core.lib.utils;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

public class AccessPermissionUtil {
    /**
     * The others are offsets from this base, so it sets the range: 129 for CAMERA_REQUEST up to
     * 139 for WRITE_EXTERNAL_STORAGE_ON_ITEM_SONG_CLICK; a new code needs an unused offset so
     * results stay distinguishable.
     */
    public static final int INITIAL_REQUEST = 128;
    public static final int CAMERA_REQUEST = INITIAL_REQUEST + 1;
    public static final int CONTACTS_REQUEST = INITIAL_REQUEST + 2;
    public static final int ACCESS_FINE_LOCATION_REQUEST = INITIAL_REQUEST + 3;
    public static final int ACCESS_COARSE_LOCATION_REQUEST = INITIAL_REQUEST + 4;
    public static final int READ_EXTERNAL_STORAGE_REQUEST = INITIAL_REQUEST + 5;
    public static final int WRITE_EXTERNAL_STORAGE_REQUEST = INITIAL_REQUEST + 6;
    public static final int READ_PHONE_STATE_REQUEST = INITIAL_REQUEST + 7;
    public static final int WRITE_SETTINGS_REQUEST = INITIAL_REQUEST + 8;
    public static final int GET_ACCOUNTS_REQUEST = INITIAL_REQUEST + 9;
    public static final int RECORD_AUDIO_REQUEST = INITIAL_REQUEST + 10;
    public static final int WRITE_EXTERNAL_STORAGE_ON_ITEM_SONG_CLICK = INITIAL_REQUEST + 11;

    /**
     * A batch for one request at start-up; its entries repeat permissions that also appear in the
     * single-permission arrays below.
     */
    public static final String[] INITIAL_PERMS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.GET_ACCOUNTS,
            Manifest.permission.READ_PHONE_STATE
    };

    public static final String[] RECORD_AUDIO_PERMS = {
            Manifest.permission.RECORD_AUDIO
    };

    public static final String[] WRITE_SETTINGS_PERMS = {
            Manifest.permission.WRITE_SETTINGS
    };

    public static final String[] READ_PHONE_STATE_PERMS = {
            Manifest.permission.READ_PHONE_STATE
    };

    public static final String[] CAMERA_PERMS = {
            Manifest.permission.CAMERA
    };

    public static final String[] CONTACTS_PERMS = {
            Manifest.permission.READ_CONTACTS
    };

    /**
     * Both location levels are requested together, but each one is checked separately by its own
     * canACCESS method.
     */
    public static final String[] LOCATION_PERMS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    public static final String[] READ_EXTERNAL_STORAGE_PERMS = {
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    public static final String[] WRITE_EXTERNAL_STORAGE_PERMS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public static final String[] GET_ACCOUNTS_PERMS = {
            Manifest.permission.GET_ACCOUNTS
    };

    /**
     * Each wrapper below differs only in the Manifest constant it passes, so adding a permission
     * means adding one such method.
     */
    public static boolean canACCESS_RECORD_AUDIO(Context context) {
        return (hasPermission(context, Manifest.permission.RECORD_AUDIO));
    }

    public static boolean canACCESS_GET_ACCOUNTS(Context context) {
        return (hasPermission(context, Manifest.permission.GET_ACCOUNTS));
    }

    public static boolean canACCESS_WRITE_SETTINGS(Context context) {
        return (hasPermission(context, Manifest.permission.WRITE_SETTINGS));
    }

    public static boolean canACCESS_READ_PHONE_STATE(Context context) {
        return (hasPermission(context, Manifest.permission.READ_PHONE_STATE));
    }

    public static boolean canACCESS_COARSE_LOCATION(Context context) {
        return (hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION));
    }

    public static boolean canAccess_WRITE_EXTERNAL_STORAGE(Context context) {
        return (hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE));
    }

    public static boolean canAccess_READ_EXTERNAL_STORAGE(Context context) {
        return (hasPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE));
    }

    public static boolean canACCESS_FINE_LOCATION(Context context) {
        return (hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION));
    }

    public static boolean canAccess_CAMERA(Context context) {
        return (hasPermission(context, Manifest.permission.CAMERA));
    }

    public static boolean canAccess_READ_CONTACTS(Context context) {
        return (hasPermission(context, Manifest.permission.READ_CONTACTS));
    }

    /**
     * TargetApi only silences lint warnings; ActivityCompat.checkSelfPermission can be called on
     * any API level.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static boolean hasPermission(Context context, String perm) {
        return (ActivityCompat.checkSelfPermission(context, perm) == PackageManager.PERMISSION_GRANTED);
    }
}

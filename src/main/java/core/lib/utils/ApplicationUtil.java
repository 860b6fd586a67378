/*
 * Stateless static helpers that read device and app facts from Android system services and change
 * the current window's flags. Each call fetches its service afresh from the given Context and
 * holds nothing between calls. Lookups that can fail give an empty value such as "", 0 or null
 * instead of throwing, and store and browser launches go through SharedIntent.
 */
package core.lib.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import java.util.TimeZone;

/**
 * App, screen, network and window helpers.
 */
public class ApplicationUtil {

    public static String getVersionApp(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            DebugUtil.logError(new Exception(), e);
            return "";
        }
    }

    public static int getVersionCodeApp(Context context) {
        try {
            // versionCode is the integer build number from the manifest, unlike the display string
            // above.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            DebugUtil.logError(new Exception(), e);
            return 0;
        }
    }

    public static void enableFullScreen(Activity activity, boolean enable) {
        if (enable) {
            // FLAG_FULLSCREEN hides the status bar for this window only; clearing the same flag
            // shows it again.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public static void keepScreenOn(Activity activity) {
        // The flag has effect only while the window is visible; keepScreenOff clears it.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public static void keepScreenOff(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public static boolean isOnline(Context context) {
        NetworkInfo info = getConnectivityManager(context).getActiveNetworkInfo();
        // No active network gives null, counted as offline; a network that is still connecting is
        // not counted either.
        return info != null && info.isConnected();
    }

    /**
     * "WIFI", "MOBILE", ... or "NONE" without an active network.
     */
    public static String getNetworkType(Context context) {
        NetworkInfo info = getConnectivityManager(context).getActiveNetworkInfo();
        return info == null ? "NONE" : info.getTypeName();
    }

    private static ConnectivityManager getConnectivityManager(Context context) {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public static boolean isHeadsetConnected(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audioManager.isWiredHeadsetOn() || audioManager.isBluetoothA2dpOn();
    }

    public static void showKeyboard(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT marks the request as not made directly by the user, so the input method
        // may decline it.
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void dismissKeyboard(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the view's window token, so any view in the window that holds the keyboard works.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Opens this app's store page: the market app, else the web page.
     */
    public static void openPlaystore(Context context) {
        try {
            SharedIntent.openPlayStore(context, context.getPackageName());
        } catch (ActivityNotFoundException e) {
            // Reached when no app handles the store intent; for package "com.example.app" the URL
            // ends in "?id=com.example.app".
            SharedIntent.openWebBrowser(context, "https://play.google.com/store/apps/details?id=" + context.getPackageName());
        }
    }

    public static void openWebBrowser(Context context, String url) {
        SharedIntent.openWebBrowser(context, url);
    }

    public static int getWidthScreen(Context context) {
        // Pixels of the current configuration, so width and height swap with orientation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getHeightScreen(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static double getLatitudeByWifi(Context context) {
        Location location = getLocationByWifi(context);
        // 0 stands for no location, as it does in getLongitudeByWifi.
        return location == null ? 0 : location.getLatitude();
    }

    public static double getLongitudeByWifi(Context context) {
        Location location = getLocationByWifi(context);
        return location == null ? 0 : location.getLongitude();
    }

    /**
     * Last position known to the network (Wi-Fi and cell) provider; null without the location
     * permission or a fix.
     */
    private static Location getLocationByWifi(Context context) {
        // Either permission is enough: null is returned here only when both coarse and fine are
        // denied.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A cached fix; no new request is made, so it may be old or absent.
        return locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
    }

    public static String getLanguage(Context context) {
        // Lower-case language code of the current locale, e.g. "en".
        return context.getResources().getConfiguration().locale.getLanguage();
    }

    public static String getTimeZone() {
        // Zone ID of the JVM default, e.g. "Europe/Paris".
        return TimeZone.getDefault().getID();
    }

    /**
     * Mobile country code: the first three digits of the network operator, "" when unknown.
     */
    public static String getMcc(Context context) {
        String operator = getNetworkOperator(context);
        // For operator "310260" this gives "310"; an empty or short value, as with no registered
        // network, gives "".
        return operator.length() < 3 ? "" : operator.substring(0, 3);
    }

    /**
     * Mobile network code: the digits after the country code, "" when unknown.
     */
    public static String getMnc(Context context) {
        String operator = getNetworkOperator(context);
        // For "310260" this gives "260"; a value of exactly three digits gives "".
        return operator.length() < 3 ? "" : operator.substring(3);
    }

    private static String getNetworkOperator(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = tm.getNetworkOperator();
        // Null from the TelephonyManager is turned into "", so both callers can measure its
        // length.
        return operator == null ? "" : operator;
    }

    public static String getCpuType() {
        // Primary ABI of the build, e.g. "arm64-v8a".
        return Build.CPU_ABI;
    }
}

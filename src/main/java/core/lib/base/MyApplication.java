/*
 * Sets up process-wide services when the application starts and holds static state that the rest
 * of the app reads. onCreate initialises image loading, loads typefaces into static fields, chains
 * an analytics crash reporter ahead of the existing uncaught-exception handler, starts the
 * Facebook SDK and writes first-run notification defaults. The static country code is cached on
 * first lookup, and the shared Gson instance drops fields declared directly on RealmObject or
 * Drawable. The colour scheme is parsed from a stored JSON string each time it is requested, with
 * a default ColorApp's JSON used when nothing is stored.
 */
package core.lib.base;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.multidex.MultiDexApplication;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.analytics.ExceptionReporter;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import core.lib.api.model.ColorApp;
import core.lib.api.model.CountryCode;
import core.lib.constant.IC2M;
import core.lib.constant.IDAO;
import core.lib.utils.CountryCodeUtil;
import core.lib.utils.FacebookUtils;
import core.lib.utils.ImageLoaderUtils;
import core.lib.utils.MyGoogleAnalytics;
import core.lib.utils.SessionStore;

import io.realm.RealmObject;

import java.util.Arrays;
import java.util.List;

public class MyApplication extends MultiDexApplication  {

    /**
     * Key in SessionStore; once it reads true, the defaults below are not written again.
     */
    private final String NOT_FIRST_RUN_APP = "notFirstRunApp";
    /**
     * Arrays.asList gives a fixed-size list, so add or remove on it throws
     * UnsupportedOperationException.
     */
    public static final List<String> FB_READ_PERMISSION = Arrays.asList("public_profile", "email", "user_friends");


    @Override
    public void onCreate() {
        // The superclass call runs first so multidex setup is done before any other library class
        // is touched.
        super.onCreate();

        ImageLoaderUtils.init(this);
        initFont(this);
        // Installed early so that failures in the SDK setup below also reach the crash reporter.
        trackError();

        // Configuration global FB
        FacebookSdk.sdkInitialize(getApplicationContext());

        AppEventsLogger.activateApp(this);
        FacebookUtils.updateLanguage(getApplicationContext(), "en");
        FacebookUtils.printHashKey(getApplicationContext());
        // The flag is set before the defaults are written, so later launches skip this block and
        // settings the user has changed are not reset.
        if (!SessionStore.getBoolean(NOT_FIRST_RUN_APP, this)) {
            SessionStore.setBoolean(NOT_FIRST_RUN_APP, true, this);
            // First-run defaults: sound off, vibration on.
            SessionStore.setBoolean(IC2M.NOTIFICATION_SOUND, false, this);
            SessionStore.setBoolean(IC2M.NOTIFICATION_VIBRATOR, true, this);
        }
    }

    /**
     * newInstance is called before getTracker so the tracker is read only after the analytics
     * helper has been set up.
     */
    private void trackError() {
        MyGoogleAnalytics.newInstance(this);
        Tracker tracker = MyGoogleAnalytics.getTracker();
        //init google analytic application
        Thread.UncaughtExceptionHandler myHandler = new ExceptionReporter(
                tracker, Thread.getDefaultUncaughtExceptionHandler(), this);

        // The new handler wraps the previous default handler, so the exception is still passed on
        // to it after being reported.
        Thread.setDefaultUncaughtExceptionHandler(myHandler);
    }

    /**
     * Loads the bundled typefaces; the default fonts end up as the Noto Sans family.
     */
    protected void initFont(final Context context) {
        // FONT currently names the Roboto Condensed regular file, so these four start as that face
        // and are then replaced by the Noto faces at the end of the method.
        fontNormal = Typeface.createFromAsset(getAssets(), FONT);
        fontItalic = Typeface.createFromAsset(getAssets(), FONT);
        fontBold = Typeface.createFromAsset(getAssets(), FONT);
        fontBoldItalic = Typeface.createFromAsset(getAssets(), FONT);

        fontRobotoNormal = Typeface.createFromAsset(getAssets(), "fonts/RobotoCondensed-Regular.ttf");
        fontRobotoItalic = Typeface.createFromAsset(getAssets(), "fonts/RobotoCondensed-Italic.ttf");
        fontRobotoBold = Typeface.createFromAsset(getAssets(), "fonts/RobotoCondensed-Bold.ttf");
        fontRobotoBoldItalic = Typeface.createFromAsset(getAssets(), "fonts/RobotoCondensed-BoldItalic.ttf");

        fontRobotoLightItalic = Typeface.createFromAsset(getAssets(), "fonts/RobotoCondensed-LightItalic.ttf");
        fontRobotoLight = Typeface.createFromAsset(getAssets(), "fonts/RobotoCondensed-Light.ttf");

        fontNotoNormal = Typeface.createFromAsset(getAssets(), "fonts/NotoSans-Regular.ttf");
        fontNotoItalic = Typeface.createFromAsset(getAssets(), "fonts/NotoSans-Italic.ttf");
        fontNotoBold = Typeface.createFromAsset(getAssets(), "fonts/NotoSans-Bold.ttf");
        fontNotoBoldItalic = Typeface.createFromAsset(getAssets(), "fonts/NotoSans-BoldItalic.ttf");

        fontNormal = fontNotoNormal;
        fontItalic = fontNotoItalic;
        fontBold = fontNotoBold;
        fontBoldItalic = fontNotoBoldItalic;

    }

    /**
     * Non-final and public, so changing it takes effect only if done before initFont runs.
     */
    public static String FONT = "fonts/RobotoCondensed-Regular.ttf";
    public static Typeface fontBold;
    public static Typeface fontNormal;
    public static Typeface fontItalic;
    public static Typeface fontBoldItalic;

    public static Typeface fontRobotoNormal;
    public static Typeface fontRobotoItalic;
    public static Typeface fontRobotoBold;
    public static Typeface fontRobotoBoldItalic;
    public static Typeface fontRobotoLightItalic;
    public static Typeface fontRobotoLight;

    public static Typeface fontNotoNormal;
    public static Typeface fontNotoItalic;
    public static Typeface fontNotoBold;
    public static Typeface fontNotoBoldItalic;


    /**
     * Stays null until getCountryCode finds a value; the first non-null result is then kept for
     * the life of the process.
     */
    public static CountryCode countryCode = null;
    /**
     * If CountryCodeUtil returns null, the lookup is simply retried on the next call.
     */
    public static CountryCode getCountryCode(Context context) {
        if (countryCode == null) {
            countryCode = CountryCodeUtil.getCountryCode(context);
        }
        return countryCode;
    }

    /**
     * Skips fields declared by RealmObject and Drawable.
     */
    public static Gson gson = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            // Matches the declaring class exactly, so fields declared in subclasses of RealmObject
            // or Drawable are still serialised.
            return f.getDeclaringClass().equals(RealmObject.class) || f.getDeclaringClass().equals(Drawable.class);
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            // No whole types are skipped; filtering is by field only.
            return false;
        }
    }).create();


    /**
     * Uses a plain Gson rather than the shared one above; if the stored string is not valid
     * ColorApp JSON, fromJson throws.
     */
    public static ColorApp getColorApp(Context context) {
        String color = SessionStore.getString(IDAO.COLOR_APP, new ColorApp().toJson(), context);
        Gson parser = new Gson();
        return parser.fromJson(color, ColorApp.class);
    }

}

/*
 * Helpers for the Facebook SDK setup: one switches the locale of the app's resources, the other
 * logs the signing key hashes that the Facebook app settings require. Neither keeps any state.
 */
package core.lib.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.Base64;

import java.security.MessageDigest;
import java.util.Locale;

public class FacebookUtils {
    /**
     * Switches the app's resources to the given language, so the Facebook SDK's views and
     * dialogs read their texts in it.
     */
    public static void updateLanguage(Context context, String language) {
        Resources resources = context.getResources();
        // Copies the current configuration, so density, orientation and the other fields stay as
        // they are and only the locale changes.
        Configuration configuration = new Configuration(resources.getConfiguration());
        // Takes a language code, e.g. "vi"; no country is set.
        configuration.locale = new Locale(language);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /**
     * Logs the key hash (Base64 of the SHA-1 of each signing certificate) that the Facebook app
     * settings ask for.
     */
    public static void printHashKey(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            if (info.signatures == null) {
                return;
            }
            for (Signature signature : info.signatures) {
                // "SHA" resolves to SHA-1, and a new digest for each signature keeps each hash
                // separate.
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                DebugUtil.logInfo(new Exception(), "KeyHash: " + Base64.encodeToString(md.digest(), Base64.NO_WRAP));
            }
        } catch (Exception e) {
            // Any failure, including a missing digest algorithm, is only logged.
            DebugUtil.logError(new Exception(), e);
        }
    }
}

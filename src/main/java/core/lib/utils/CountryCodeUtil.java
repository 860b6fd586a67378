/*
 * Finds the CountryCode entry for the device's country. It starts from the default locale's
 * country, then uses the SIM country or, failing that, the network country when either is
 * non-empty. The chosen code is matched case-insensitively against entries parsed from a
 * string-array resource, and CountryCode.getDefault is returned when nothing matches.
 */
package core.lib.utils;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import core.lib.R;
import core.lib.api.model.CountryCode;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CountryCodeUtil {
    public static CountryCode getCountryCode(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Fallback used only when both telephony lookups return empty.
        String countryCodeValue = Locale.getDefault().getCountry();

        // The SIM country is tried first and the network country second.
        String userCountry = tm.getSimCountryIso();
        if (TextUtils.isEmpty(userCountry)) {
            userCountry = tm.getNetworkCountryIso();
        }

        if (!TextUtils.isEmpty(userCountry)) {
            countryCodeValue = userCountry;
        }

        // The resource array is parsed again on every call; MyApplication.getCountryCode caches
        // the result so this runs once.
        for (CountryCode code : parseStringArray(R.array.country_codes_all, context)) {
            // Case is ignored because telephony returns lower-case ISO codes while
            // Locale.getCountry returns upper case.
            if (code.getCountryCode().equalsIgnoreCase(countryCodeValue)) {
                return code;
            }
        }
        return CountryCode.getDefault();
    }

    private static List<CountryCode> parseStringArray(int resourceId, Context context) {
        String[] stringArray = context.getResources().getStringArray(resourceId);
        List<CountryCode> outputList = new ArrayList<>();

        for (String entry : stringArray) {
            // Each entry splits into at most three colon-separated parts, so "a:b:c:d" gives "a",
            // "b", "c:d"; the third part gets a "+" prefix, and an entry with fewer than two
            // colons throws ArrayIndexOutOfBoundsException.
            String[] splitResult = entry.split(":", 3);
            outputList.add(new CountryCode(splitResult[0], splitResult[1],
                    "+" + splitResult[2]));
        }
        return outputList;
    }
}

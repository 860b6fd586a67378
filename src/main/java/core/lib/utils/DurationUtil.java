/*
 * Converts catalogue durations into the "mm:ss" text shown for songs.
 */
package core.lib.utils;

import org.joda.time.format.ISOPeriodFormat;

public class DurationUtil {
    /**
     * Turns an ISO-8601 duration from the catalogue into "mm:ss", e.g. "PT3M5S" gives "03:05".
     * A song without a duration gives "".
     */
    public static String getDuration(String isoDuration) {
        if (isoDuration == null || isoDuration.isEmpty()) {
            return "";
        }
        // Joda throws on a malformed string, and toStandardSeconds throws when the period holds
        // months or years.
        int seconds = ISOPeriodFormat.standard().parsePeriod(isoDuration).toStandardSeconds().getSeconds();
        return ConvertValueUtil.getMillisecondToXMinuteXSecond(seconds * 1000L);
    }
}

/*
 * Formats times and numbers as display strings.
 */
package core.lib.utils;

import java.text.DecimalFormat;

public class ConvertValueUtil {

    /**
     * "mm:ss", e.g. 185000 ms gives "03:05"; past 99 minutes the minutes take more digits.
     */
    public static String getMillisecondToXMinuteXSecond(long millisecond) {
        // Integer division drops leftover milliseconds, e.g. 185999 ms is still 185 s and "03:05".
        long seconds = millisecond / 1000;
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Formats the number with a DecimalFormat pattern, e.g. "###,###,###" gives "1,234,567".
     */
    public static String convertNumberFormat(String pattern, long number) {
        // A new DecimalFormat on each call uses the default locale's separators.
        return new DecimalFormat(pattern).format(number);
    }
}

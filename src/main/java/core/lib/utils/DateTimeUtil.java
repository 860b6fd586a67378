/*
 * Converts between Date, Joda DateTime, epoch millis and text. Each text helper builds a new
 * SimpleDateFormat on every call, from one of the patterns below or from a caller's pattern. On a
 * parse failure they return a fallback instead of throwing: an empty string, null or -1. The zone
 * helpers shift an instant by the device's raw offset, and getAge counts whole years up to now.
 */
package core.lib.utils;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.joda.time.DateTime;
import org.joda.time.Years;

public class DateTimeUtil {
    public static String
            DATE_FORMAT_ddMMyyyyHHmmss = "dd/MMM/yyyy HH:mm:ss";

    public static String
            DATE_FORMAT_yyyyMMddHHmmssSS = "yyyyMMddHHmmssSS";

    public static String
            DATE_FORMAT_yyyyMMdd = "yyyy-MM-dd";

    public static String
            DATE_FORMAT_ddMMyyyy = "dd/MM/yyyy";

    /**
     * F is SimpleDateFormat's day-of-week-in-month field, so days 8 to 14 of a month print as 2 at
     * the start of the text.
     */
    public static String
            DATE_FORMAT_FddMMyyyy = "F/dd/MM/yyyy";

    public static String
            DATE_FORMAT_MMddyyyy = "MM/dd/yyyy";

    public static String
            DATE_FORMAT_mmmmYYY = "MMM yyyy";

    /**
     * Adds the default zone's raw offset, which leaves out daylight saving, to the instant: with a
     * UTC+7 zone an instant at 00:00 UTC comes back 25,200,000 ms later, at 07:00 UTC.
     */
    public static Date getDateFromZoneZero(Date date) {
        Calendar dateSent = new GregorianCalendar();
        dateSent.setTime(date);

        Calendar currentTime = new GregorianCalendar();

        return new DateTime(dateSent.getTimeInMillis() + currentTime.getTimeZone().getRawOffset()).toDate();
    }

    /**
     * Applies the same shift as the Date overload and returns a DateTime in the default zone.
     */
    public static DateTime getDateFromZoneZero(DateTime date) {
        Calendar dateSent = new GregorianCalendar();
        dateSent.setTime(date.toDate());

        Calendar currentTime = new GregorianCalendar();

        return new DateTime(dateSent.getTimeInMillis() + currentTime.getTimeZone().getRawOffset());
    }

    /**
     * Counts whole years, so a year is added only once this year's birthday has come.
     */
    public static Integer getAge(Date date) {
        DateTime dateTimeNow = new DateTime();
        DateTime dateTimeBefore = new DateTime(date);

        return Years.yearsBetween(dateTimeBefore, dateTimeNow).getYears();
    }

    public static String getTimeNow() {
        // SS pads milliseconds to at least two digits, so 5 ms prints as 05 and 123 ms as 123; the
        // stamp is therefore 16 or 17 characters long.
        SimpleDateFormat timeStampFormat = new SimpleDateFormat(DATE_FORMAT_yyyyMMddHHmmssSS);
        Date myDate = new Date();
        String now = timeStampFormat.format(myDate);

        return now;
    }

    @SuppressLint("SimpleDateFormat")
    public static String FormatDate(String formatIn, String formatOut, String date) {
        SimpleDateFormat outputFormat = new SimpleDateFormat(formatIn);
        SimpleDateFormat formater = new SimpleDateFormat(formatOut);
        String result;
        try {
            // The text is read with formatIn and printed with formatOut, so order and separators
            // can change, as when yyyy-MM-dd text comes out as dd/MM/yyyy.
            Date parsedDate = outputFormat.parse(date);
            result = formater.format(parsedDate);
        } catch (ParseException e) {
            e.printStackTrace();
            result = "";
        }
        return result;
    }

    public static String getDateToString(Date date, String formatOut) {
        SimpleDateFormat formater = new SimpleDateFormat(formatOut);
        return formater.format(date);
    }

    public static Date getStringToDate(String formatIn, String date) {
        Date parsedDate = null;
        try {
            SimpleDateFormat outputFormat = new SimpleDateFormat(formatIn);
            parsedDate = outputFormat.parse(date);
        } catch (ParseException ignored) {

        }
        return parsedDate;
    }

    @SuppressLint("SimpleDateFormat")
    public static long getTimeStamp(String dataStr, String formatData) {
        SimpleDateFormat outputFormat = new SimpleDateFormat(formatData);
        long time = -1L;
        try {
            time = outputFormat.parse(dataStr).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }
}

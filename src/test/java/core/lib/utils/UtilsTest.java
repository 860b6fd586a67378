/*
 * Checks the text helpers of core.lib.utils on fixed examples: MyBase64Utils against
 * java.util.Base64, the minute-and-second texts of ConvertValueUtil and DurationUtil, number
 * grouping, DateTimeUtil's age, and the geo URI that SharedIntent starts. The age test is relative
 * to the current date, so it holds on any day. The locale test restores the default locale in
 * finally, so later tests are not formatted in German.
 */
package core.lib.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.test.karaoke.host.HostRunner;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Locale;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/** The API's and data.bin's Base64, the time and number texts of the song rows and players, ages and map places. */
@RunWith(HostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UtilsTest {
    @Test
    public void base64IsStandardOneLineUtf8() {
        // Vietnamese letters, Japanese, an em dash and an emoji make UTF-8 multi-byte sequences,
        // and the length passes the MIME encoder's 76-character line limit.
        String text = "Lấy toàn bộ category dùng chung — カラオケ 🎤, long enough for more than one MIME line";
        String encoded = MyBase64Utils.encode(text);
        // What the server computes for the zip password and writes: no line breaks, no trailing newline.
        assertEquals(Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8)), encoded);
        assertEquals(text, MyBase64Utils.decode(encoded));
        // Decoding must also accept MIME output, with its line breaks and a trailing newline.
        assertEquals(text, MyBase64Utils.decode(
                Base64.getMimeEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8)) + "\n"));
    }

    @Test
    public void timesAndCountsAsShown() {
        assertEquals("00:00", ConvertValueUtil.getMillisecondToXMinuteXSecond(0));
        // 8999 ms shows as 00:08: the partial second is dropped, not rounded up.
        assertEquals("00:08", ConvertValueUtil.getMillisecondToXMinuteXSecond(8999));
        // 185000 ms is 185 s, that is 3 minutes and 5 seconds.
        assertEquals("03:05", ConvertValueUtil.getMillisecondToXMinuteXSecond(185000));
        assertEquals("00:08", DurationUtil.getDuration("PT8S"));
        // Hours fold into minutes: 1 h 2 min gives 62, with no hour field.
        assertEquals("62:03", DurationUtil.getDuration("PT1H2M3S"));
        // A null duration gives an empty text rather than an exception.
        assertEquals("", DurationUtil.getDuration(null));
        assertEquals("1,234,567", ConvertValueUtil.convertNumberFormat("###,###,###", 1234567));
        // Zero must show as "0" even though every digit in the pattern is optional.
        assertEquals("0", ConvertValueUtil.convertNumberFormat("###,###,###", 0));
    }

    @Test
    public void ageCountsOnlyPastBirthdays() {
        // Twenty years back plus a day puts the 20th birthday tomorrow, so the age is still 19.
        assertEquals(Integer.valueOf(19), DateTimeUtil.getAge(new DateTime().minusYears(20).plusDays(1).toDate()));
        // Exactly twenty years ago today counts the birthday as past: 20.
        assertEquals(Integer.valueOf(20), DateTimeUtil.getAge(new DateTime().minusYears(20).toDate()));
    }

    @Test
    public void mapPlaceUsesDotsInAnyLocale() {
        Locale before = Locale.getDefault();
        // German formatting uses a comma as the decimal sign, so a locale-dependent format would
        // give "10,500000" inside the URI.
        Locale.setDefault(Locale.GERMANY);
        try {
            Activity activity = Robolectric.setupActivity(Activity.class);
            SharedIntent.openGoogleMap(activity, "Hall", 10.5, 106.25);
            // Coordinates are written with six decimals and dots, and the place name follows in
            // parentheses.
            assertEquals("geo:0,0?q=10.500000,106.250000 (Hall)",
                    shadowOf(activity).getNextStartedActivity().getData().toString());
        } finally {
            Locale.setDefault(before);
        }
    }
}

package core.lib.utils;

import static org.junit.Assert.assertEquals;

import com.test.karaoke.host.HostRunner;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/** The API's and data.bin's Base64, and the time and number texts of the song rows and players. */
@RunWith(HostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UtilsTest {
    @Test
    public void base64IsStandardOneLineUtf8() {
        String text = "Lấy toàn bộ category dùng chung — カラオケ 🎤, long enough for more than one MIME line";
        String encoded = MyBase64Utils.encode(text);
        // What the server computes for the zip password and writes: no line breaks, no trailing newline.
        assertEquals(Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8)), encoded);
        assertEquals(text, MyBase64Utils.decode(encoded));
        assertEquals(text, MyBase64Utils.decode(
                Base64.getMimeEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8)) + "\n"));
    }

    @Test
    public void timesAndCountsAsShown() {
        assertEquals("00:00", ConvertValueUtil.getMillisecondToXMinuteXSecond(0));
        assertEquals("00:08", ConvertValueUtil.getMillisecondToXMinuteXSecond(8999));
        assertEquals("03:05", ConvertValueUtil.getMillisecondToXMinuteXSecond(185000));
        assertEquals("00:08", DurationUtil.getDuration("PT8S"));
        assertEquals("62:03", DurationUtil.getDuration("PT1H2M3S"));
        assertEquals("", DurationUtil.getDuration(null));
        assertEquals("1,234,567", ConvertValueUtil.convertNumberFormat("###,###,###", 1234567));
        assertEquals("0", ConvertValueUtil.convertNumberFormat("###,###,###", 0));
    }
}

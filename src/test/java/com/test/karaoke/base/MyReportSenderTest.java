/*
 * Raises a silent crash report through ACRA's error reporter, then waits with Host.until for the
 * stub server to hold one more report than before. The new report sits at the index equal to the
 * earlier count. It must carry the exception's text, then a blank line and a JSON block with the
 * device model, plus the version code and the package id.
 */
package com.test.karaoke.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.test.karaoke.host.Host;
import com.test.karaoke.host.HostRunner;

import org.acra.ACRA;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/** A crash report reaches the server through the app's ACRA sender, with the device's details. */
@RunWith(HostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyReportSenderTest {
    @Test
    public void crashReportIsSentToTheServer() {
        Host host = new Host();
        int before = host.server.getReports().size();

        ACRA.getErrorReporter().handleSilentException(new IllegalStateException("report-sender-test"));
        host.until(() -> host.server.getReports().size() > before);

        JsonObject report = host.server.getReports().get(before);
        String error = report.get("error").getAsString();
        assertTrue(error, error.contains("java.lang.IllegalStateException: report-sender-test"));
        assertTrue(error, error.contains("\n\n{") && error.contains("\"model\":\"" + android.os.Build.MODEL + "\""));
        assertEquals(1, report.get("versionCode").getAsInt());
        assertEquals("obrivex.mobi", report.get("packageId").getAsString());
    }
}

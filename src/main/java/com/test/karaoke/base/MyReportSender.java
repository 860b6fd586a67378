/*
 * Crash report sender for ACRA. It turns the collected report into text, adds the device details
 * as JSON after a blank line, and hands the result to ErrorReportIntentService.
 */
package com.test.karaoke.base;

import android.content.Context;

import com.test.karaoke.services.ErrorReportIntentService;

import core.lib.api.model.DeviceForm;

import org.acra.collector.CrashReportData;
import org.acra.sender.ReportSender;
import org.acra.sender.ReportSenderException;

public class MyReportSender extends DeviceForm implements ReportSender {
    @Override
    public void send(Context context, CrashReportData errorContent) throws ReportSenderException {

        // Build the text content from the original error report and device info.
        String textContent = errorContent.toString();
        textContent += "\n\n" + initDeviceForm(context).toJson();

        ErrorReportIntentService.send( context, textContent);
    }
}

/*
 * Sends an error text to the server without using the caller's thread. send puts the text in an
 * intent extra under the ERROR key. onHandleIntent reads it back, wraps it in a RequestErrorReport
 * and posts it through CoreAPI.
 */
package com.test.karaoke.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.test.karaoke.api.CoreAPI;

import core.lib.api.request.RequestErrorReport;

public class ErrorReportIntentService extends IntentService {
    /**
     * Extra key that send and onHandleIntent must share.
     */
    private static String ERROR="ERROR";
    public static void send(Context context, String error) {
        Intent intent = new Intent(context, ErrorReportIntentService.class);
        intent.putExtra(ERROR, error);
        context.startService(intent);
    }

    public ErrorReportIntentService() {
        super("ErrorReportIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            String error = intent.getStringExtra(ERROR);
            RequestErrorReport requestErrorReport = new RequestErrorReport(this, error);
            new CoreAPI(this).sendReportError(requestErrorReport);
        }

    }

}

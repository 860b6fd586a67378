/* Stand-in for Google Analytics' ExceptionReporter: reports nothing and passes the crash to the handler it wraps. */
package com.google.android.gms.analytics;

import android.content.Context;

public class ExceptionReporter implements Thread.UncaughtExceptionHandler {

    private final Thread.UncaughtExceptionHandler original;

    public ExceptionReporter(Tracker tracker, Thread.UncaughtExceptionHandler original, Context context) {
        this.original = original;
    }

    /**
     * Sends no exception hit first, unlike the real reporter.
     */
    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        if (original != null) original.uncaughtException(thread, e);
    }
}

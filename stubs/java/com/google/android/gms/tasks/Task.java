/* Stand-in for Google Play services' Task: an already completed task; listeners hear of it on the main thread. */
package com.google.android.gms.tasks;

import android.app.Activity;

import standin.Sdk;

public class Task<TResult> {

    private final Exception exception;

    /** A task that succeeded, or failed with the exception when one is given. */
    public Task(Exception exception) {
        this.exception = exception;
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public Exception getException() {
        return exception;
    }

    /**
     * Ignores the activity; the real Task drops the listener when it stops.
     */
    public Task<TResult> addOnCompleteListener(Activity activity, final OnCompleteListener<TResult> listener) {
        Sdk.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(Task.this);
            }
        });
        return this;
    }
}

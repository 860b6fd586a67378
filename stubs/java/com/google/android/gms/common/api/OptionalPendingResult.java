/* Stand-in for Google Play services' OptionalPendingResult: a result that may be there at once (isDone). */
package com.google.android.gms.common.api;

public class OptionalPendingResult<R> extends PendingResult<R> {

    private final boolean done;

    public OptionalPendingResult(R result, boolean done) {
        super(result);
        this.done = done;
    }

    public boolean isDone() {
        return done;
    }
}

/* Stand-in for Firebase Crash Reporting: reports go nowhere. */
package com.google.firebase.crash;

public final class FirebaseCrash {

    private FirebaseCrash() {
    }

    /**
     * Drops the report.
     */
    public static void report(Throwable throwable) {
    }
}

/* Stand-in for Google Play services' Status: the outcome of a call such as sign-out. */
package com.google.android.gms.common.api;

public final class Status {

    public static final Status RESULT_SUCCESS = new Status();

    private Status() {
    }

    @Override
    public String toString() {
        return "Status{statusCode=SUCCESS}";
    }
}

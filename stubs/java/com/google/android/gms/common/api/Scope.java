/* Stand-in for Google Play services' Scope: an OAuth scope that sign-in asks for (the stand-in account grants all). */
package com.google.android.gms.common.api;

public final class Scope {

    public Scope(String scopeUri) {
    }
}

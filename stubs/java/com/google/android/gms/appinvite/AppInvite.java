/* Stand-in for Google Play services' AppInvite: only the API a client is built with. */
package com.google.android.gms.appinvite;

import com.google.android.gms.common.api.Api;

public final class AppInvite {

    public static final Api API = new Api();

    private AppInvite() {
    }
}

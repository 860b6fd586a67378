/* Stand-in for the Facebook SDK's AccessToken: the current token is kept in the app's preferences, as the SDK kept it. */
package com.facebook;

import java.util.ArrayList;
import java.util.List;

import standin.Sdk;

public class AccessToken {

    private static final String PREFS = "standin.facebook", TOKEN = "token";
    static final List<AccessTokenTracker> trackers = new ArrayList<>();

    private final String token;

    /**
     * Only the token string; the SDK's constructor also takes app id, user id and permissions.
     */
    public AccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public static AccessToken getCurrentAccessToken() {
        String token = Sdk.prefs(PREFS).getString(TOKEN, null);
        return token == null ? null : new AccessToken(token);
    }

    /** Saves the token (none: logged out) and tells the trackers. */
    public static void setCurrentAccessToken(AccessToken accessToken) {
        AccessToken old = getCurrentAccessToken();
        Sdk.prefs(PREFS).edit().putString(TOKEN, accessToken == null ? null : accessToken.token).apply();
        // Told at once on this thread, even for an unchanged token; the SDK broadcasts only
        // changes.
        for (AccessTokenTracker tracker : new ArrayList<>(trackers)) {
            tracker.onCurrentAccessTokenChanged(old, accessToken);
        }
    }
}

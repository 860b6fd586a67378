/* Stand-in for Firebase Instance ID: the token is made on the device (a random UUID) and kept in the app's preferences. */
package com.google.firebase.iid;

import android.content.SharedPreferences;

import java.util.UUID;

import standin.Sdk;

public final class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        // Never null here, unlike Firebase, which returns null until a token arrives.
        SharedPreferences prefs = Sdk.prefs("standin.firebase.iid");
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString("token", token).apply();
        }
        return token;
    }
}

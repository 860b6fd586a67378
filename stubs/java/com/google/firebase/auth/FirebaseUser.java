/* Stand-in for Firebase's FirebaseUser: the user a credential signed in. */
package com.google.firebase.auth;

import java.util.UUID;

public class FirebaseUser {

    private final String uid;

    /** The same credential's account always gets the same user id. */
    FirebaseUser(AuthCredential credential) {
        uid = UUID.nameUUIDFromBytes(credential.token.getBytes()).toString();
    }

    public String getUid() {
        return uid;
    }
}

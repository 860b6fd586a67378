/* Stand-in for Firebase's GoogleAuthProvider: a credential from Google sign-in's ID token. */
package com.google.firebase.auth;

public final class GoogleAuthProvider {

    private GoogleAuthProvider() {
    }

    public static AuthCredential getCredential(String idToken, String accessToken) {
        // Ignores the access token.
        return new AuthCredential(idToken);
    }
}

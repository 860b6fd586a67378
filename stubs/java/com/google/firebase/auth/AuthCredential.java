/* Stand-in for Firebase's AuthCredential: a sign-in provider's token for the account. */
package com.google.firebase.auth;

public class AuthCredential {

    final String token;

    AuthCredential(String token) {
        this.token = token;
    }
}

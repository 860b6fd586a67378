/* Stand-in for Google Play services' GoogleSignInAccount: the signed-in stand-in account. */
package com.google.android.gms.auth.api.signin;

import standin.Account;

public class GoogleSignInAccount {

    private final Account account;

    GoogleSignInAccount(Account account) {
        this.account = account;
    }

    public String getId() {
        return account.id;
    }

    public String getEmail() {
        return account.email;
    }

    public String getDisplayName() {
        return account.name;
    }

    /** A token made on the device for the account; the Firebase stand-in signs in with it. */
    public String getIdToken() {
        // Never null here; the real account needs requestIdToken.
        return "google:" + account.id;
    }
}

/* Stand-in for Google Play services' GoogleSignInApi: signs in the stand-in account. */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import standin.Account;
import standin.Sdk;

/**
 * The sign-in intent (action ACTION_SIGN_IN) carries the account; whoever answers it hands the
 * intent back as the result's data (no data: cancelled). The app's preferences keep whether the
 * account is signed in, for silentSignIn.
 */
public class GoogleSignInApi {

    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    public static final String EXTRA_ACCOUNT = "account";
    private static final String PREFS = "standin.google.signin", SIGNED_IN = "signedIn";

    public Intent getSignInIntent(GoogleApiClient client) {
        return new Intent(ACTION_SIGN_IN).putExtra(EXTRA_ACCOUNT, Account.load());
    }

    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        Account account = data == null ? null : (Account) data.getSerializableExtra(EXTRA_ACCOUNT);
        if (account == null) return new GoogleSignInResult(null);
        Sdk.prefs(PREFS).edit().putBoolean(SIGNED_IN, true).apply();
        return new GoogleSignInResult(new GoogleSignInAccount(account));
    }

    /** Done at once when the account signed in before and not out; otherwise not done. */
    public OptionalPendingResult<GoogleSignInResult> silentSignIn(GoogleApiClient client) {
        // When not done, a result callback still gets a failed result at once, where the real API
        // would try signing in first.
        boolean signedIn = Sdk.prefs(PREFS).getBoolean(SIGNED_IN, false);
        GoogleSignInAccount account = signedIn ? new GoogleSignInAccount(Account.load()) : null;
        return new OptionalPendingResult<>(new GoogleSignInResult(account), signedIn);
    }

    public PendingResult<Status> signOut(GoogleApiClient client) {
        Sdk.prefs(PREFS).edit().remove(SIGNED_IN).apply();
        return new PendingResult<>(Status.RESULT_SUCCESS);
    }
}

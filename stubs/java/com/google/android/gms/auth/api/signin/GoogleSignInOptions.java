/* Stand-in for Google Play services' GoogleSignInOptions: what sign-in asks for (the stand-in account answers all of it). */
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

public class GoogleSignInOptions {

    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions();

    private GoogleSignInOptions() {
    }

    public static class Builder {

        public Builder(GoogleSignInOptions options) {
        }

        public Builder requestScopes(Scope scope, Scope... scopes) {
            return this;
        }

        public Builder requestEmail() {
            return this;
        }

        public Builder requestIdToken(String serverClientId) {
            return this;
        }

        /**
         * All requests are ignored; the options carry no scopes, email or token request.
         */
        public GoogleSignInOptions build() {
            return new GoogleSignInOptions();
        }
    }
}

/* Stand-in for the Facebook SDK's LoginManager: login signs in the stand-in account and calls the registered callback on the main thread. */
package com.facebook.login;

import android.app.Activity;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

import standin.Account;
import standin.Sdk;

public class LoginManager {

    private static final LoginManager INSTANCE = new LoginManager();

    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /**
     * The CallbackManager is ignored here. The SDK delivers the result only through
     * CallbackManager.onActivityResult, while this stub calls the callback directly. Only the last
     * registered callback is kept.
     */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Sdk.post(new Runnable() {
            @Override
            public void run() {
                AccessToken token = new AccessToken("facebook:" + Account.load().id);
                AccessToken.setCurrentAccessToken(token);
                if (callback != null) callback.onSuccess(new LoginResult(token));
            }
        });
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}

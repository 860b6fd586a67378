/*
 * When a Facebook access token is present, requests the user's friends with the fields in
 * ProfileFacebook.REQUEST_PARAM and logs the raw response when it comes back. The request is
 * asynchronous, so onHandleIntent returns before the callback runs. The service also holds an
 * AccessTokenTracker that logs the old and new token whenever the token changes.
 */
package com.test.karaoke.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import core.lib.api.model.ProfileFacebook;
import core.lib.utils.DebugUtil;

import org.json.JSONArray;

public class FacebookMyFriendsRequestIntentService extends IntentService {
    private AccessTokenTracker accessTokenTracker;

    public FacebookMyFriendsRequestIntentService() {
        super("SongIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            // With no current token, no Graph request is sent.
            if (AccessToken.getCurrentAccessToken() != null) {
                Bundle parameters = new Bundle();
                parameters.putString("fields", ProfileFacebook.REQUEST_PARAM);

                GraphRequest request = GraphRequest.newMyFriendsRequest(AccessToken.getCurrentAccessToken(), new GraphRequest.GraphJSONArrayCallback() {
                    @Override
                    public void onCompleted(JSONArray objects, GraphResponse response) {
                        // getRawResponse gives the response body as text, which is logged as it
                        // stands.
                        String json = response.getRawResponse();
                        DebugUtil.logInfo(new Exception(), json);
                    }
                });
                request.setParameters(parameters);
                // executeAsync returns at once, so onCompleted may run after onHandleIntent has
                // finished.
                request.executeAsync();
            }
        }
        // One tracker per service, made by the first intent even when there is no token.
        // onDestroy stops it.
        if (accessTokenTracker == null) accessTokenTracker = new AccessTokenTracker() {
            @Override
            protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {
                DebugUtil.logInfo(new Exception(), "oldAccessToken:" + oldAccessToken);
                DebugUtil.logInfo(new Exception(), "currentAccessToken:" + currentAccessToken);
            }
        };

    }

    public static void start(Context activity) {
        Intent intent = new Intent(activity, FacebookMyFriendsRequestIntentService.class);
        activity.startService(intent);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The tracker is made in onHandleIntent, so this depends on at least one intent having
        // been handled.
        accessTokenTracker.stopTracking();
    }
}

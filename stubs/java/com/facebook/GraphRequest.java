/* Stand-in for the Facebook SDK's GraphRequest: answers "me" and "my friends" for the stand-in account. */
package com.facebook;

import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

import standin.Account;
import standin.Sdk;

/**
 * "me" answers the requested fields (id, name, email) of the stand-in account; the account has no
 * friends. Answers come on the main thread.
 */
public class GraphRequest {

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    public interface GraphJSONArrayCallback {
        void onCompleted(JSONArray objects, GraphResponse response);
    }

    private final GraphJSONObjectCallback meCallback;
    private final GraphJSONArrayCallback friendsCallback;
    private Bundle parameters = new Bundle();

    private GraphRequest(GraphJSONObjectCallback meCallback, GraphJSONArrayCallback friendsCallback) {
        this.meCallback = meCallback;
        this.friendsCallback = friendsCallback;
    }

    /**
     * The token is ignored and nothing goes over the network; the SDK sends the request to the
     * Graph API with it.
     */
    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(callback, null);
    }

    public static GraphRequest newMyFriendsRequest(AccessToken accessToken, GraphJSONArrayCallback callback) {
        return new GraphRequest(null, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
        Sdk.post(new Runnable() {
            @Override
            public void run() {
                if (meCallback != null) {
                    JSONObject me = me();
                    meCallback.onCompleted(me, new GraphResponse(me.toString()));
                } else {
                    // Always no friends; the SDK returns the user's friends who also use the app.
                    friendsCallback.onCompleted(new JSONArray(), new GraphResponse("{\"data\":[]}"));
                }
            }
        });
    }

    /** The fields asked for in "fields" (all when none is named) that the account has. */
    private JSONObject me() {
        Account account = Account.load();
        Map<String, String> known = new LinkedHashMap<>();
        known.put("id", account.id);
        known.put("name", account.name);
        known.put("email", account.email);
        String fields = parameters.getString("fields");
        if (fields == null) return new JSONObject(known);
        Map<String, String> answer = new LinkedHashMap<>();
        for (String field : fields.split(",")) {
            String value = known.get(field.trim());
            if (value != null) answer.put(field.trim(), value);
        }
        return new JSONObject(answer);
    }
}

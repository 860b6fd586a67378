/* Stand-in for Google Play services' GoogleApiClient: an auto-managed client is connected to the APIs it was built with. */
package com.google.android.gms.common.api;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;

import java.util.HashSet;
import java.util.Set;

public class GoogleApiClient {

    public interface OnConnectionFailedListener {
        void onConnectionFailed(@NonNull ConnectionResult connectionResult);
    }

    private final Set<Api> apis;
    private boolean connected;

    private GoogleApiClient(Set<Api> apis, boolean connected) {
        this.apis = apis;
        this.connected = connected;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean hasConnectedApi(Api api) {
        return connected && apis.contains(api);
    }

    /**
     * Does nothing; the real call also disconnects the client.
     */
    public void stopAutoManage(FragmentActivity activity) {
    }

    public void disconnect() {
        connected = false;
    }

    public static class Builder {

        private final Set<Api> apis = new HashSet<>();
        private boolean autoManage;

        public Builder(Context context) {
        }

        public Builder addApi(Api api) {
            apis.add(api);
            return this;
        }

        public Builder addApi(Api api, Object options) {
            return addApi(api);
        }

        /** The services can always be reached here, so the listener is never called. */
        public Builder enableAutoManage(FragmentActivity activity, OnConnectionFailedListener listener) {
            autoManage = true;
            return this;
        }

        /**
         * Connected at once if auto-managed; otherwise it stays disconnected, as no connect()
         * exists here.
         */
        public GoogleApiClient build() {
            return new GoogleApiClient(apis, autoManage);
        }
    }
}

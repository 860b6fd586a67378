/* Stand-in for the Google Mobile Ads AdRequest: the stand-in serves every request alike. */
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {

    /** Error code of a load without an ad unit id. */
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    private AdRequest() {
    }

    public static class Builder {

        /**
         * Both builder methods drop their arguments here; Google Mobile Ads keeps them in the
         * request it sends.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}

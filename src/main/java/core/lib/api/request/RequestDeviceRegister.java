/*
 * Carries an app name and a token, both fixed at construction. With no getters or setters, they
 * can be read only through the fields themselves.
 */
package core.lib.api.request;

import android.content.Context;

/**
 * Registers the device's push token for the named app.
 */
public class RequestDeviceRegister extends RequestAbstract {
    private String appName;
    private String token;

    public RequestDeviceRegister(Context context, String appName, String token) {
        super(context);
        this.appName = appName;
        this.token = token;
    }
}

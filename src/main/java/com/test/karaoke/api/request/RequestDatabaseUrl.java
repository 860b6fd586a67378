/*
 * Adds nothing to RequestAbstract beyond a constructor that passes the Context up.
 */
package com.test.karaoke.api.request;

import android.content.Context;

import core.lib.api.request.RequestAbstract;

public class RequestDatabaseUrl extends RequestAbstract {
    public RequestDatabaseUrl(Context context) {
        super(context);
    }
}

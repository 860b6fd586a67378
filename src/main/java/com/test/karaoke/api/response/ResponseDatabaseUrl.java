/*
 * Converts a raw API response into one whose result is a DatabaseUrl. An empty body marks failure
 * and keeps the raw error, status code and empty text as the message. A non-empty body is parsed
 * into a second ResponseDatabaseUrl whose values are copied here.
 */
package com.test.karaoke.api.response;

import com.test.karaoke.api.model.DatabaseUrl;

import core.lib.api.response.ResponseAPIAbstract;
import core.lib.api.response.ResponseAbstract;
import core.lib.base.MyApplication;

public class ResponseDatabaseUrl extends ResponseAbstract {
    private DatabaseUrl result;

    public DatabaseUrl getResult() {
        return result;
    }

    public void setResult(DatabaseUrl result) {
        this.result = result;
    }

    public ResponseDatabaseUrl(ResponseAPIAbstract response){
        if(response.getResponseBody().isEmpty()) {
            setError(response.getErrorException());
            setStatusCode(response.getStatusCode());
            setMessage(response.getResponseBody());
        }else {
            // JSON fields missing from the body leave the temporary object's values null or zero,
            // and those are copied as they are.
            ResponseDatabaseUrl item = MyApplication.gson.fromJson(response.getResponseBodyBase64(), ResponseDatabaseUrl.class);
            this.setResult(item.getResult());
            this.setStatusCode(item.getStatusCode());
            this.setMessage(item.getMessage());
        }
    }
}

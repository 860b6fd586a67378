/*
 * Builds a typed reply whose result is a plain String from a raw API response. An empty body means
 * failure, so the raw error, status code and empty message are kept. Anything else is parsed as
 * JSON and its result, status code and message are copied.
 */
package com.test.karaoke.api.response;

import core.lib.api.response.ResponseAPIAbstract;
import core.lib.api.response.ResponseAbstract;
import core.lib.base.MyApplication;

public class ResponseDownload extends ResponseAbstract {
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public ResponseDownload(ResponseAPIAbstract response) {
        if(response.getResponseBody().isEmpty()) {
            setError(response.getErrorException());
            setStatusCode(response.getStatusCode());
            setMessage(response.getResponseBody());
        }else {
            // The result field must be a JSON string, or a value Gson can read as one, for this
            // parse to fill it.
            ResponseDownload item = MyApplication.gson.fromJson(response.getResponseBodyBase64(), ResponseDownload.class);
            this.setResult(item.getResult());
            this.setStatusCode(item.getStatusCode());
            this.setMessage(item.getMessage());
        }
    }
}

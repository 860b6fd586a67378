/*
 * Wraps a raw API response as a typed one holding a Configure result. When the raw body is empty,
 * it copies the error, status code and blank message. When the body is not empty, it decodes the
 * JSON into a throwaway ResponseConfig and takes its fields.
 */
package com.test.karaoke.api.response;

import com.test.karaoke.api.model.Configure;

import core.lib.api.response.ResponseAPIAbstract;
import core.lib.api.response.ResponseAbstract;
import core.lib.base.MyApplication;

public class ResponseConfig extends ResponseAbstract {
    private Configure result;

    public Configure getResult() {
        return result;
    }

    public void setResult(Configure result) {
        this.result = result;
    }

    public ResponseConfig(ResponseAPIAbstract response){
        if(response.getResponseBody().isEmpty()) {
            setError(response.getErrorException());
            setStatusCode(response.getStatusCode());
            setMessage(response.getResponseBody());
        }else {
            // On this path setError is never called, so a parsed reply carries only result, status
            // code and message, and the error stays at whatever ResponseAbstract starts it as.
            ResponseConfig item = MyApplication.gson.fromJson(response.getResponseBodyBase64(), ResponseConfig.class);
            this.setResult(item.getResult());
            this.setStatusCode(item.getStatusCode());
            this.setMessage(item.getMessage());
        }
    }
}

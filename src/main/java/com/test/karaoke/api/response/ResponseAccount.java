/*
 * Turns a raw API response into a typed one whose result is an Account. An empty body is read as
 * failure, and the raw error, status code and empty body are copied over. Otherwise the body is
 * parsed as JSON into this same class and its fields are copied.
 */
package com.test.karaoke.api.response;

import com.test.karaoke.api.model.Account;

import core.lib.api.response.ResponseAPIAbstract;
import core.lib.api.response.ResponseAbstract;
import core.lib.base.MyApplication;

public class ResponseAccount extends ResponseAbstract {
    private Account result;

    public Account getResult() {
        return result;
    }

    public void setResult(Account result) {
        this.result = result;
    }

    public ResponseAccount(ResponseAPIAbstract response){
        if(response.getResponseBody().isEmpty()) {
            setError(response.getErrorException());
            setStatusCode(response.getStatusCode());
            setMessage(response.getResponseBody());
        }else {
            // The class has no no-argument constructor, so Gson creates the temporary object
            // without running this constructor and parsing does not recurse into it.
            ResponseAccount item = MyApplication.gson.fromJson(response.getResponseBodyBase64(), ResponseAccount.class);
            this.setResult(item.getResult());
            this.setStatusCode(item.getStatusCode());
            this.setMessage(item.getMessage());
        }
    }
}

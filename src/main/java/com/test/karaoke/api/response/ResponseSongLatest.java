/*
 * Maps a raw API response onto a typed one whose result is a SongLatest. With an empty body the
 * raw error and status code are kept and the message is that empty text. With any other body the
 * JSON is parsed into a scratch instance of this class, whose result, status code and message are
 * copied.
 */
package com.test.karaoke.api.response;

import com.test.karaoke.api.model.SongLatest;

import core.lib.api.response.ResponseAPIAbstract;
import core.lib.api.response.ResponseAbstract;
import core.lib.base.MyApplication;

public class ResponseSongLatest extends ResponseAbstract {
    private SongLatest result;

    public SongLatest getResult() {
        return result;
    }

    public void setResult(SongLatest result) {
        this.result = result;
    }

    public ResponseSongLatest(ResponseAPIAbstract response){
        if(response.getResponseBody().isEmpty()) {
            setError(response.getErrorException());
            setStatusCode(response.getStatusCode());
            setMessage(response.getResponseBody());
        }else {
            // The status code here is the one inside the JSON body, not the raw response's own
            // code, which this path does not read.
            ResponseSongLatest item = MyApplication.gson.fromJson(response.getResponseBodyBase64(), ResponseSongLatest.class);
            this.setResult(item.getResult());
            this.setStatusCode(item.getStatusCode());
            this.setMessage(item.getMessage());
        }
    }
}

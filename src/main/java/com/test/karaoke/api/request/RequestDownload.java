/*
 * Request that carries one Song, logged as JSON when built. The constructor hands songInput to
 * setSong on the request's own Song, while the setter at the bottom replaces that Song object
 * outright.
 */
package com.test.karaoke.api.request;

import android.content.Context;

import com.test.karaoke.api.model.Song;

import core.lib.api.request.RequestAbstract;
import core.lib.utils.DebugUtil;

public class RequestDownload extends RequestAbstract {
    private Song song = new Song();

    public RequestDownload(Context context, Song songInput) {
        super(context);
        // songInput is given to the Song created with the field, not stored in its place, so
        // getSong returns that field Song until setSong swaps it.
        song.setSong(songInput);

        DebugUtil.logInfo(new Exception(), song.toJson());
    }

    public Song getSong() {
        return song;
    }

    public void setSong(Song song) {
        this.song = song;
    }
}

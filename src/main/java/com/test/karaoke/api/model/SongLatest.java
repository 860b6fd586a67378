/*
 * Holds the reply's stamp and song list; both are null until set.
 */
package com.test.karaoke.api.model;

import core.lib.api.model.AbstractVO;

import java.util.List;

/**
 * Answer of the latest-update check: the server's last update stamp and the songs added or
 * changed since the one asked about.
 */
public class SongLatest extends AbstractVO {

    /**
     * Kept as the text the server sends; RequestSongLatest sends the stored stamp back in the same
     * string form.
     */
    private String lastUpdate;
    private List<Song> songs;

    public String getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public List<Song> getSongs() {
        return songs;
    }

    public void setSongs(List<Song> songs) {
        this.songs = songs;
    }
}

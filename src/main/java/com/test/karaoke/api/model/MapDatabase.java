/*
 * Holds the parsed database: its update stamp, category names and full song list.
 */
package com.test.karaoke.api.model;

import core.lib.api.model.AbstractVO;

import java.util.List;

/**
 * Content of data.bin in the song database archive.
 */
public class MapDatabase extends AbstractVO {

    private String lastUpdate;
    /**
     * Both lists are null until set, unlike Category, whose song list starts empty, so readers
     * must check for null.
     */
    private List<String> categories;
    private List<Song> songs;

    public String getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public List<String> getCategories() {
        return categories;
    }

    public void setCategories(List<String> categories) {
        this.categories = categories;
    }

    public List<Song> getSongs() {
        return songs;
    }

    public void setSongs(List<Song> songs) {
        this.songs = songs;
    }
}

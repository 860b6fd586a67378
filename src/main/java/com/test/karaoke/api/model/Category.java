/*
 * Names a category and collects its songs in the order they are added.
 */
package com.test.karaoke.api.model;

import core.lib.api.model.AbstractVO;

import java.util.ArrayList;
import java.util.List;

/**
 * One category of the song book: its name and the unmanaged copies of its songs.
 */
public class Category extends AbstractVO {

    private String category;
    /**
     * Starts empty and has no setter, so getSongs never returns null. It returns the live list, so
     * changes made through it show in the category.
     */
    private List<Song> songs = new ArrayList<>();

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public List<Song> getSongs() {
        return songs;
    }

    /**
     * Appends one song; duplicates and null are kept as given.
     */
    public void addSongs(Song song) {
        songs.add(song);
    }
}

/*
 * Holds one song row as DBHelper reads it: the title, the HTML lyrics and the 0 or 1 favourite
 * flag, all set once in the constructor with no setters.
 */
package com.dalledor.srikantoacharya.models;

public class Song {

    private final String title;
    private final String lyrics;
    private final int favourite;

    public Song(String title, String lyrics, int favourite) {
        this.title = title;
        this.lyrics = lyrics;
        this.favourite = favourite;
    }

    public String getTitle() {
        return title;
    }

    // The lyrics are HTML.
    public String getLyrics() {
        return lyrics;
    }

    // 1 for a favourite, 0 otherwise.
    public int getFavourite() {
        return favourite;
    }
}

/*
 * Top-level holder pairing a list of Game objects with a publisher name string, both keyed by
 * their own field names.
 */
package me.fenteza.partners.gamezop.model;

import androidx.annotation.Keep;

import java.util.List;

import ua.JsonFieldName;

@Keep
public class Games {

    /**
     * Null until set, so callers must check before looping over getGames.
     */
    @JsonFieldName("games")
    public List<Game> games = null;
    @JsonFieldName("publisherName")
    public String publisherName;

    public List<Game> getGames() {
        return games;
    }

    public void setGames(List<Game> games) {
        this.games = games;
    }

    public String getPublisherName() {
        return publisherName;
    }

    public void setPublisherName(String publisherName) {
        this.publisherName = publisherName;
    }

}

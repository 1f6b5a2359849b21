/*
 * Holds a set of image reference strings plus a list of screen strings. Each public field carries
 * a JsonFieldName key identical to its own name. Each field is paired with a getter and setter
 * that read or assign it directly, with no checks or copying.
 */
package me.fenteza.partners.gamezop.model;

import androidx.annotation.Keep;

import java.util.List;

import ua.JsonFieldName;

/**
 * Keep stops code shrinking from removing or renaming this class, so its members stay reachable by
 * their declared names.
 */
@Keep
public class Assets {
    @JsonFieldName("brick")
    public String brick;
    @JsonFieldName("brickTiny")
    public String brickTiny;
    @JsonFieldName("cover")
    public String cover;
    @JsonFieldName("coverTiny")
    public String coverTiny;
    /**
     * Starts as null rather than an empty list, so reading getScreens before anything sets it
     * gives null, which callers must check before iterating.
     */
    @JsonFieldName("screens")
    public List<String> screens = null;
    @JsonFieldName("square")
    public String square;
    @JsonFieldName("thumb")
    public String thumb;
    @JsonFieldName("wall")
    public String wall;

    public String getBrick() {
        return brick;
    }

    public void setBrick(String brick) {
        this.brick = brick;
    }

    public String getBrickTiny() {
        return brickTiny;
    }

    public void setBrickTiny(String brickTiny) {
        this.brickTiny = brickTiny;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getCoverTiny() {
        return coverTiny;
    }

    public void setCoverTiny(String coverTiny) {
        this.coverTiny = coverTiny;
    }

    public List<String> getScreens() {
        return screens;
    }

    public void setScreens(List<String> screens) {
        this.screens = screens;
    }

    public String getSquare() {
        return square;
    }

    public void setSquare(String square) {
        this.square = square;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getWall() {
        return wall;
    }

    public void setWall(String wall) {
        this.wall = wall;
    }

}

/*
 * Describes one catalogue entry by combining nested holders (Assets, Categories, Description,
 * GamePreviews, Name, Tags) with scalar strings, counts, flags and a rating. Each field carries a
 * JsonFieldName key equal to its name. Each field is exposed through a getter and setter that read
 * or assign it directly, so the nested objects returned are the same instances that were stored.
 */
package me.fenteza.partners.gamezop.model;

import androidx.annotation.Keep;

import ua.JsonFieldName;

/**
 * Keep prevents shrinking from dropping or renaming the class and its fields.
 */
@Keep
public class Game {
    @JsonFieldName("assets")
    public Assets assets;
    @JsonFieldName("categories")
    public Categories categories;
    @JsonFieldName("code")
    public String code;
    @JsonFieldName("colorMuted")
    public String colorMuted;
    @JsonFieldName("colorVibrant")
    public String colorVibrant;
    @JsonFieldName("description")
    public Description description;
    /**
     * Numeric and flag fields use boxed types, so they default to null; unboxing gamePlays,
     * height, width, isPortrait, privateAllowed or rating into a primitive throws
     * NullPointerException when the field is unset.
     */
    @JsonFieldName("gamePlays")
    public Integer gamePlays;
    @JsonFieldName("gamePreviews")
    public GamePreviews gamePreviews;
    /**
     * height and width are independent Integers; nothing here relates them to isPortrait or checks
     * that either is positive.
     */
    @JsonFieldName("height")
    public Integer height;
    @JsonFieldName("isPortrait")
    public Boolean isPortrait;
    @JsonFieldName("name")
    public Name name;
    @JsonFieldName("privateAllowed")
    public Boolean privateAllowed;
    @JsonFieldName("rating")
    public Double rating;
    @JsonFieldName("tags")
    public Tags tags;
    @JsonFieldName("url")
    public String url;
    @JsonFieldName("width")
    public Integer width;

    public Assets getAssets() {
        return assets;
    }

    public void setAssets(Assets assets) {
        this.assets = assets;
    }

    public Categories getCategories() {
        return categories;
    }

    public void setCategories(Categories categories) {
        this.categories = categories;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getColorMuted() {
        return colorMuted;
    }

    public void setColorMuted(String colorMuted) {
        this.colorMuted = colorMuted;
    }

    public String getColorVibrant() {
        return colorVibrant;
    }

    public void setColorVibrant(String colorVibrant) {
        this.colorVibrant = colorVibrant;
    }

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public Integer getGamePlays() {
        return gamePlays;
    }

    public void setGamePlays(Integer gamePlays) {
        this.gamePlays = gamePlays;
    }

    public GamePreviews getGamePreviews() {
        return gamePreviews;
    }

    public void setGamePreviews(GamePreviews gamePreviews) {
        this.gamePreviews = gamePreviews;
    }

    public Integer getHeight() {
        return height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    /**
     * Returns the Boolean as stored, which may be null; comparing with Boolean.TRUE.equals avoids
     * unboxing when it is absent.
     */
    public Boolean getIsPortrait() {
        return isPortrait;
    }

    public void setIsPortrait(Boolean isPortrait) {
        this.isPortrait = isPortrait;
    }

    public Name getName() {
        return name;
    }

    public void setName(Name name) {
        this.name = name;
    }

    public Boolean getPrivateAllowed() {
        return privateAllowed;
    }

    public void setPrivateAllowed(Boolean privateAllowed) {
        this.privateAllowed = privateAllowed;
    }

    /**
     * Returns the raw Double without rounding or range checks, so its scale is whatever was
     * stored.
     */
    public Double getRating() {
        return rating;
    }

    public void setRating(Double rating) {
        this.rating = rating;
    }

    public Tags getTags() {
        return tags;
    }

    public void setTags(Tags tags) {
        this.tags = tags;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Integer getWidth() {
        return width;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }
}

/*
 * Holds one string, en, keyed en for JsonFieldName, reached through a plain getter and setter.
 */
package me.fenteza.partners.gamezop.model;

import androidx.annotation.Keep;

import ua.JsonFieldName;

@Keep
public class GamePreviews {

    @JsonFieldName("en")
    public String en;

    public String getEn() {
        return en;
    }

    public void setEn(String en) {
        this.en = en;
    }

}

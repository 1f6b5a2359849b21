/*
 * Holds one boost record: an id, a key, an owner, a type and a count next to a max. @Keep stops
 * code shrinking from removing or renaming the class and its members, so field and accessor names
 * stay as written.
 */
package me.fenteza.hiketop.beans;

import androidx.annotation.Keep;

@Keep
public class Boost {

    public String boost_id;
    public String key;
    public int count;
    public int max;
    public String owner;
    public String type;

    public String getBoost_id() {
        return boost_id;
    }

    public int getCount() {
        return count;
    }

    public String getKey() {
        return key;
    }

    public int getMax() {
        return max;
    }

    public String getOwner() {
        return owner;
    }

    public String getType() {
        return type;
    }

    public void setBoost_id(String boost_id) {
        this.boost_id = boost_id;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setType(String type) {
        this.type = type;
    }


    /**
     * Leaves the strings null and count and max at 0 until setters fill them.
     */
    public Boost() {
        super();
    }


    /**
     * Stores all six arguments as given; nothing here relates count to max.
     */
    public Boost(String boost_id, String key, int count, int max, String owner, String type) {
        super();
        this.boost_id = boost_id;
        this.key = key;
        this.count = count;
        this.max = max;
        this.owner = owner;
        this.type = type;
    }
}

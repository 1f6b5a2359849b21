/*
 * Holds one order: an id, an instagram_id, progress as completed_quantity against
 * maximum_quantity, a creation timestamp and two flags. @Keep keeps these names intact through
 * shrinking. toString gives a one-line summary of the id, account and progress.
 */
package me.fenteza.hiketop.beans;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

@Keep
public class Order {
    public String orderId;
    public int completed_quantity;
    public int maximum_quantity;
    public String instagram_id;
    /**
     * Boxed Long, so unlike the primitive fields it can be null, and unboxing a null into a long
     * throws NullPointerException.
     */
    public Long creation_timestamp;
    public boolean isFollowable;
    public boolean isComplete;

    public int getCompleted_quantity() {
        return completed_quantity;
    }

    public Long getCreation_timestamp() {
        return creation_timestamp;
    }

    public String getInstagram_id() {
        return instagram_id;
    }

    public int getMaximum_quantity() {
        return maximum_quantity;
    }

    public String getOrderId() {
        return orderId;
    }


    /**
     * The boolean accessors use is/set names (isComplete, setComplete) instead of the get_ style
     * used for the other fields.
     */
    public boolean isComplete() {
        return isComplete;
    }

    public boolean isFollowable() {
        return isFollowable;
    }

    public void setComplete(boolean complete) {
        isComplete = complete;
    }

    public void setCompleted_quantity(int completed_quantity) {
        this.completed_quantity = completed_quantity;
    }

    public void setCreation_timestamp(Long creation_timestamp) {
        this.creation_timestamp = creation_timestamp;
    }

    public void setFollowable(boolean followable) {
        isFollowable = followable;
    }

    public void setInstagram_id(String instagram_id) {
        this.instagram_id = instagram_id;
    }

    public void setMaximum_quantity(int maximum_quantity) {
        this.maximum_quantity = maximum_quantity;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Leaves the strings and timestamp null, both quantities 0 and both flags false.
     */
    public Order() {
        super();
    }

    /**
     * Copies all seven arguments unchanged; completed_quantity is not checked against
     * maximum_quantity.
     */
    public Order(final String orderId, final int completed_quantity, final int maximum_quantity, final String instagram_id, final Long creation_timestamp, final boolean isFollowable,final boolean isComplete) {
        this.orderId = orderId;
        this.completed_quantity = completed_quantity;
        this.maximum_quantity = maximum_quantity;
        this.instagram_id = instagram_id;
        this.creation_timestamp = creation_timestamp;
        this.isFollowable = isFollowable;
        this.isComplete = isComplete;
    }

    @NonNull
    @Override
    public String toString() {
        // Omits the timestamp and both flags, and null fields print as text, so a default instance
        // gives ORDER: null,INSTA: null,count: 0,max: 0.
        return "ORDER: "+getOrderId()+",INSTA: "+getInstagram_id()+",count: "+getCompleted_quantity()+",max: "+getMaximum_quantity();
    }
}

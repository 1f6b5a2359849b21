/*
 * Maps Order objects to and from raw SQL on a RoomDatabase given at construction. getOrders builds
 * each Order from a cursor row by column name; insertAll writes a whole list inside one
 * transaction.
 */
package dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;

import me.fenteza.hiketop.beans.Order;

/**
 * Reads and writes the stored orders (table orders of OrderDatabase). Both run off the main thread.
 */
public final class OrderDao {
    private final RoomDatabase db;

    public OrderDao(RoomDatabase db) {
        this.db = db;
    }

    /**
     * Oldest first; orders without a timestamp come before the rest.
     */
    public List<Order> getOrders() {
        List<Order> orders = new ArrayList<>();
        // try-with-resources closes the cursor even if mapping throws. An empty table gives an
        // empty list.
        try (Cursor c = db.query("SELECT * FROM `orders` ORDER BY `creation_timestamp`", null)) {
            while (c.moveToNext()) {
                // Looked up per row so the null check and the read use the same column. A missing
                // column makes getColumnIndexOrThrow throw IllegalArgumentException.
                int timestamp = c.getColumnIndexOrThrow("creation_timestamp");
                // A NULL timestamp becomes a null Long, not 0. isFollowable and isComplete read as
                // true for any non-zero integer.
                orders.add(new Order(c.getString(c.getColumnIndexOrThrow("orderId")),
                        c.getInt(c.getColumnIndexOrThrow("completed_quantity")),
                        c.getInt(c.getColumnIndexOrThrow("maximum_quantity")),
                        c.getString(c.getColumnIndexOrThrow("instagram_id")),
                        c.isNull(timestamp) ? null : c.getLong(timestamp),
                        c.getInt(c.getColumnIndexOrThrow("isFollowable")) != 0,
                        c.getInt(c.getColumnIndexOrThrow("isComplete")) != 0));
            }
        }
        return orders;
    }

    /**
     * Stores the orders, replacing any stored order with the same id.
     */
    public void insertAll(List<Order> orders) {
        // One transaction for the whole list. If any insert throws, setTransactionSuccessful is
        // skipped and endTransaction rolls every row back; an empty list commits nothing.
        db.beginTransaction();
        try {
            for (Order order : orders) {
                // With INSERT OR REPLACE, two orders with the same id in one list leave the later
                // one stored.
                db.getOpenHelper().getWritableDatabase().execSQL("INSERT OR REPLACE INTO `orders` (`orderId`,`completed_quantity`,`maximum_quantity`,`instagram_id`,`creation_timestamp`,`isFollowable`,`isComplete`) VALUES (?,?,?,?,?,?,?)",
                        new Object[]{order.orderId, order.completed_quantity, order.maximum_quantity, order.instagram_id,
                                order.creation_timestamp, order.isFollowable, order.isComplete});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}

/*
 * Abstract Room database for orders; a subclass supplies orderDao(), and getInstance lazily builds
 * one shared instance with the static callback attached.
 */
package me.fenteza.hiketop.ui.activities.orders.db;

import android.content.Context;

import java.util.concurrent.Executors;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import dao.OrderDao;

public abstract class OrderDatabase extends RoomDatabase {
    public static volatile OrderDatabase instance;
    public static RoomDatabase.Callback callback;
    private static final int NUMBER_OF_THREADS = 4;

    static {
        Executors.newFixedThreadPool(NUMBER_OF_THREADS);
        callback = new RoomDatabase.Callback() {
            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

        };
    }

    public abstract OrderDao orderDao();

    /**
     * The app's database (file orders_database), built on first use.
     */
    public static OrderDatabase getInstance(Context context) {
        // Double-checked locking: the outer check skips the lock once built, the inner one stops
        // two racing callers from each building a database, and volatile publishes the result.
        if (instance == null) {
            synchronized (OrderDatabase.class) {
                if (instance == null) {
                    // The application context keeps the shared instance from holding a
                    // shorter-lived caller context.
                    instance = Room.databaseBuilder(context.getApplicationContext(), OrderDatabase.class, "orders_database")
                            .addCallback(callback).build();
                }
            }
        }
        return instance;
    }
}

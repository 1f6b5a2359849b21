package me.fenteza.hiketop.ui.activities.orders.db;

import java.util.concurrent.Executors;

import p.RoomDatabase;
import u.SupportSQLiteDatabase;

/**
 * Keeps one shared instance field; its creation callback's onCreate adds nothing when the database
 * is first created.
 */
public abstract class OrderDatabase extends RoomDatabase {
    public static volatile OrderDatabase instance;
    public static RoomDatabase.Callback callback;
    private static final int NUMBER_OF_THREADES = 4;

    static {
        Executors.newFixedThreadPool(NUMBER_OF_THREADES);
        callback = new RoomDatabase.Callback() {
            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

        };
    }
}

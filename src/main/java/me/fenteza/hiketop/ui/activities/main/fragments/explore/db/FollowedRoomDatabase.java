/*
 * Abstract Room database base class with a public static instance slot and a static open callback;
 * its static block assigns that callback once, when the class is first loaded.
 */
package me.fenteza.hiketop.ui.activities.main.fragments.explore.db;

import java.util.concurrent.Executors;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class FollowedRoomDatabase extends RoomDatabase {
    public static volatile FollowedRoomDatabase instance;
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
}

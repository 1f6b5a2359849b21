/*
 * Concrete Room database for the boost_db table. createOpenHelper wraps a RoomOpenHelper delegate
 * that creates, drops, validates and opens the schema, and passes it to the SQLite helper factory
 * from the configuration. onOpen records the live database and starts the invalidation tracker for
 * boost_db before forwarding to registered callbacks.
 */
package me.fenteza.hiketop.ui.activities.main.fragments.explore.db;

import android.content.Context;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import dao.BoostDao;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.util.DBUtil;

public final class FollowedRoomDatabase_Impl extends FollowedRoomDatabase {
    public volatile BoostDao _boostDao;

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO class to the type converters it needs; BoostDao needs none, so its entry
        // is an empty list.
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(BoostDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version 2 is compared with the version stored in the file to decide whether to
        // create, upgrade or just open it; the first hash after the delegate must equal the one
        // written to room_master_table.
        RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Only boost_db is dropped; room_master_table is left in place, and the IF NOT
                // EXISTS and INSERT OR REPLACE in createAllTables tolerate it already existing.
                _db.execSQL("DROP TABLE IF EXISTS `boost_db`");
                if (FollowedRoomDatabase_Impl.this.mCallbacks != null) {
                    int _size = FollowedRoomDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        // A null callback is rejected with a NullPointerException.
                        if (FollowedRoomDatabase_Impl.this.mCallbacks.get(_i) == null) {
                            throw null;
                        }
                    }
                }
            }

            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // boost_id is the text primary key and must be non-null, as must count and max;
                // key, owner and type may hold null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `boost_db` (`boost_id` TEXT NOT NULL, `key` TEXT, `count` INTEGER NOT NULL, `max` INTEGER NOT NULL, `owner` TEXT, `type` TEXT, PRIMARY KEY(`boost_id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The row always uses id 42 with INSERT OR REPLACE, so recreating the tables
                // overwrites the single identity row instead of adding another.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '66e44b2f988d0ce7056a7db0c7ca558b')");
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The database is assigned and the tracker set up before user callbacks run, so
                // those callbacks see a ready database.
                FollowedRoomDatabase_Impl.this.mDatabase = _db;
                FollowedRoomDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (FollowedRoomDatabase_Impl.this.mCallbacks != null) {
                    int _size = FollowedRoomDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        FollowedRoomDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Each Column gives name, SQL type, not-null flag, primary-key position (1 for
                // boost_id, 0 elsewhere), no default and its origin flag; the table has no foreign
                // keys or indices.
                HashMap<String, TableInfo.Column> _columnsBoost_db = new HashMap(6);
                _columnsBoost_db.put("boost_id", new TableInfo.Column("boost_id", "TEXT", true, 1, null, 1));
                _columnsBoost_db.put("key", new TableInfo.Column("key", "TEXT", false, 0, null, 1));
                _columnsBoost_db.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, 1));
                _columnsBoost_db.put("max", new TableInfo.Column("max", "INTEGER", true, 0, null, 1));
                _columnsBoost_db.put("owner", new TableInfo.Column("owner", "TEXT", false, 0, null, 1));
                _columnsBoost_db.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysBoost_db = new HashSet(0);
                HashSet<TableInfo.Index> _indicesBoost_db = new HashSet(0);
                TableInfo _infoBoost_db = new TableInfo("boost_db", _columnsBoost_db, _foreignKeysBoost_db, _indicesBoost_db);
                TableInfo _existingBoost_db = TableInfo.read(_db, "boost_db");
                // If the stored table lacked the type column, TableInfo.read would list five
                // columns against six expected, equals would fail, and the message would show both
                // layouts.
                if (!_infoBoost_db.equals(_existingBoost_db)) {
                    return new RoomOpenHelper.ValidationResult(false, "boost_db(me.fenteza.hiketop.beans.Boost).\n Expected:\n" + _infoBoost_db + "\n" + " Found:\n" + _existingBoost_db);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (FollowedRoomDatabase_Impl.this.mCallbacks != null) {
                    int _size = FollowedRoomDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        FollowedRoomDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes any Room FTS sync triggers before migrations run; onPostMigrate does no
                // further work.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }
        }, "66e44b2f988d0ce7056a7db0c7ca558b", "504fd1c2e278e82ba31c078d3398825f");
        // Only the context is checked because _name may be null, which the SQLite helper treats as
        // an in-memory database.
        Context _context = configuration.context;
        String _name = configuration.name;
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(_context,
                _name, _openCallback, false);
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Only boost_db is tracked, with no shadow tables or views, so observers are notified only
        // of changes to that table.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "boost_db");
    }
}

/*
 * Concrete Room database for the orders table. A RoomOpenHelper delegate creates, drops, validates
 * and opens the schema, and createOpenHelper hands it to the configured SQLite helper factory.
 * onOpen starts the invalidation tracker before user callbacks run. orderDao lazily creates one
 * OrderDao per database, and clearAllTables empties the table without dropping it.
 */
package me.fenteza.hiketop.ui.activities.orders.db;

import android.content.Context;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import dao.OrderDao;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.util.DBUtil;

public final class OrderDatabase_Impl extends OrderDatabase {
    /**
     * Cached DAO, created on the first orderDao call; volatile so the unlocked read sees a fully
     * published object.
     */
    public volatile OrderDao _orderDao;

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(OrderDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 1 is compared with the file's stored version; the first hash after the delegate
        // must match the one inserted into room_master_table.
        RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Only orders is dropped; room_master_table is left in place, and the IF NOT
                // EXISTS and INSERT OR REPLACE in createAllTables cope with that.
                _db.execSQL("DROP TABLE IF EXISTS `orders`");
                if (OrderDatabase_Impl.this.mCallbacks != null) {
                    int _size = OrderDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        // A null callback is rejected with a NullPointerException.
                        if (OrderDatabase_Impl.this.mCallbacks.get(_i) == null) {
                            throw null;
                        }
                    }
                }
            }

            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // orderId is the text primary key; completed_quantity, maximum_quantity,
                // isFollowable and isComplete must be non-null, while instagram_id and
                // creation_timestamp may be null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `orders` (`orderId` TEXT NOT NULL, `completed_quantity` INTEGER NOT NULL, `maximum_quantity` INTEGER NOT NULL, `instagram_id` TEXT, `creation_timestamp` INTEGER, `isFollowable` INTEGER NOT NULL, `isComplete` INTEGER NOT NULL, PRIMARY KEY(`orderId`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Fixed id 42 with INSERT OR REPLACE keeps exactly one identity row however often
                // the tables are recreated.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a32a1d4f1616e396c8e30bc55f88fdde')");
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The database is assigned and the tracker initialised before the callbacks, so
                // they see a ready database.
                OrderDatabase_Impl.this.mDatabase = _db;
                OrderDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (OrderDatabase_Impl.this.mCallbacks != null) {
                    int _size = OrderDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        OrderDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Per column: name, SQL type, not-null flag, primary-key position (1 only for
                // orderId) and no default; there are no foreign keys or indices.
                HashMap<String, TableInfo.Column> _columnsOrders = new HashMap(7);
                _columnsOrders.put("orderId", new TableInfo.Column("orderId", "TEXT", true, 1, null, 1));
                _columnsOrders.put("completed_quantity", new TableInfo.Column("completed_quantity", "INTEGER", true, 0, null, 1));
                _columnsOrders.put("maximum_quantity", new TableInfo.Column("maximum_quantity", "INTEGER", true, 0, null, 1));
                _columnsOrders.put("instagram_id", new TableInfo.Column("instagram_id", "TEXT", false, 0, null, 1));
                _columnsOrders.put("creation_timestamp", new TableInfo.Column("creation_timestamp", "INTEGER", false, 0, null, 1));
                _columnsOrders.put("isFollowable", new TableInfo.Column("isFollowable", "INTEGER", true, 0, null, 1));
                _columnsOrders.put("isComplete", new TableInfo.Column("isComplete", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysOrders = new HashSet(0);
                HashSet<TableInfo.Index> _indicesOrders = new HashSet(0);
                TableInfo _infoOrders = new TableInfo("orders", _columnsOrders, _foreignKeysOrders, _indicesOrders);
                TableInfo _existingOrders = TableInfo.read(_db, "orders");
                // A file whose isComplete column allowed null would differ in that not-null flag,
                // so validation fails and the message shows both layouts.
                if (!_infoOrders.equals(_existingOrders)) {
                    return new RoomOpenHelper.ValidationResult(false, "orders(me.fenteza.hiketop.beans.Order).\n Expected:\n" + _infoOrders + "\n" + " Found:\n" + _existingOrders);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (OrderDatabase_Impl.this.mCallbacks != null) {
                    int _size = OrderDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        OrderDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes Room FTS sync triggers before any migration runs.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }
        }, "a32a1d4f1616e396c8e30bc55f88fdde", "ef245fa1457726fd4873aed39915ec36");
        Context _context = configuration.context;
        String _name = configuration.name;
        // Only the context is required; a null _name is passed on and gives the SQLite helper an
        // in-memory database.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(_context,
                _name, _openCallback, false, false);
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Tracks only orders, with no shadow tables or views, so observers hear only about changes
        // to that table.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "orders");
    }

    @Override
    public void clearAllTables() {
        // Deletes every row but keeps the table and room_master_table, so the identity check still
        // passes on the next open.
        getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `orders`");
    }

    @Override
    public OrderDao orderDao() {
        // Double-checked creation locked on this database, so concurrent first calls share one
        // OrderDao.
        if (_orderDao == null) {
            synchronized (this) {
                if (_orderDao == null) {
                    _orderDao = new OrderDao(this);
                }
            }
        }
        return _orderDao;
    }
}

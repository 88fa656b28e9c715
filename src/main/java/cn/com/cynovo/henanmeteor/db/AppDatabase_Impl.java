/*
 * Implements AppDatabase for Room. It builds the SQLite open helper, whose callback creates,
 * drops, opens and validates the LocationPrev table. It also registers that table with the
 * invalidation tracker and creates the LocationDao lazily, once. When the file is first created,
 * Room runs createAllTables and then onCreate. On each open, onOpen stores the connection and
 * starts change tracking. The identity hash written to room_master_table and passed to
 * RoomOpenHelper lets Room tell whether the stored schema is this version-1 schema.
 */
package cn.com.cynovo.henanmeteor.db;

import dao.LocationDao;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  public volatile LocationDao _locationDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's version 1 matches the version declared on AppDatabase.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @SuppressWarnings("unused")
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // The coordinates are the key, so choosing a place again replaces its row (LocationDao).
        db.execSQL("CREATE TABLE IF NOT EXISTS `LocationPrev` (`latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `province` TEXT, `city` TEXT, `district` TEXT, `address` TEXT, `poiName` TEXT, `adCode` TEXT, PRIMARY KEY(`latitude`, `longitude`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 stores the schema's identity hash. On later opens RoomOpenHelper reads it back
        // and compares it with the first hash passed to its constructor below.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e4cab430c354d268d0a07b30f2c4fe19')");
      }

      @SuppressWarnings("unused")
      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `LocationPrev`");
        // The null check covers the case where no callbacks were registered on the builder. Each
        // registered callback is told that a destructive migration wiped the data.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @SuppressWarnings("unused")
      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @SuppressWarnings("unused")
      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // The connection is stored before the tracker is set up, so both use this open database.
        mDatabase = db;
        // Starts change tracking on this connection, so observers of LocationPrev are notified
        // after writes.
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsLocationPrev = new HashMap<String, TableInfo.Column>(8);
        // Positions 1 and 2 mark latitude and longitude as the key columns. 0 on the other columns
        // means they are not part of the key.
        _columnsLocationPrev.put("latitude", new TableInfo.Column("latitude", "REAL", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationPrev.put("longitude", new TableInfo.Column("longitude", "REAL", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationPrev.put("province", new TableInfo.Column("province", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationPrev.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationPrev.put("district", new TableInfo.Column("district", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationPrev.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationPrev.put("poiName", new TableInfo.Column("poiName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationPrev.put("adCode", new TableInfo.Column("adCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocationPrev = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocationPrev = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocationPrev = new TableInfo("LocationPrev", _columnsLocationPrev, _foreignKeysLocationPrev, _indicesLocationPrev);
        // Reads the table's real columns, keys and indices from the file. The comparison below
        // fails if any of the expected values differ. On a mismatch, Room fails the open and
        // reports the expected and found text.
        final TableInfo _existingLocationPrev = TableInfo.read(db, "LocationPrev");
        if (!_infoLocationPrev.equals(_existingLocationPrev)) {
          return new RoomOpenHelper.ValidationResult(false, "LocationPrev(cn.com.cynovo.henanmeteor.bean.main.LocationPrev).\n"
                  + " Expected:\n" + _infoLocationPrev + "\n"
                  + " Found:\n" + _existingLocationPrev);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "e4cab430c354d268d0a07b30f2c4fe19", "ea00945f4640c21ab7e5f518455f1682");
    // The file name comes from the builder ("Main"). Creating the helper does not open the file
    // yet; that happens on the first readable or writable database request.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // LocationPrev is the only table watched for changes. The shadow-table and view maps are empty
    // because the schema has no FTS tables and no views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "LocationPrev");
  }

  @Override
  public void clearAllTables() {
    // The builder allows main-thread queries, so this check also passes on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `LocationPrev`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs even when the delete throws, so the transaction is never left open.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot run VACUUM inside a transaction. VACUUM is therefore skipped while a
      // caller's outer transaction is still active.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // LocationDao needs no type converters.
    _typeConvertersMap.put(LocationDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  @Override
  public LocationDao locationDao() {
    // Lazy creation with double-checked locking on this instance. The volatile field lets later
    // calls return without taking the lock.
    if (_locationDao != null) {
      return _locationDao;
    } else {
      synchronized(this) {
        if(_locationDao == null) {
          _locationDao = new LocationDao(this);
        }
        return _locationDao;
      }
    }
  }
}

/*
 * Reads and writes the saved places with plain SQL through Room's adapters. saveLocation and
 * delete each run one statement inside their own transaction, and getAll maps each row of the
 * table back to a LocationPrev. The insert adapter fills eight placeholders from the place's
 * fields, but the delete adapter fills only the two coordinates, so a delete matches by latitude
 * and longitude and ignores the names. getLocations wraps getAll in a Flowable, so the read runs
 * only when the Flowable is subscribed.
 */
package dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import cn.com.cynovo.henanmeteor.bean.main.LocationPrev;

import io.reactivex.rxjava3.core.Flowable;

import java.util.ArrayList;
import java.util.List;

/**
 * The DAO of the location history (table LocationPrev of AppDatabase_Impl), in the shape Room
 * generates. A place is keyed by its coordinates; saving it again replaces the row, which gets a
 * new rowid, so ordering by rowid puts the latest choice first.
 */
public class LocationDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<LocationPrev> __insertionAdapterOfLocationPrev;
    private final EntityDeletionOrUpdateAdapter<LocationPrev> __deletionAdapterOfLocationPrev;

    public LocationDao(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfLocationPrev = new EntityInsertionAdapter<LocationPrev>(__db) {
            @Override
            public String createQuery() {
                // On a conflict with the table's key, REPLACE resolves it instead of failing the
                // insert.
                return "INSERT OR REPLACE INTO `LocationPrev` (`latitude`,`longitude`,`province`,`city`,`district`,`address`,`poiName`,`adCode`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LocationPrev value) {
                // Placeholders are 1-based and follow the column list above: 1 latitude, 2
                // longitude, 3 to 8 the text fields.
                stmt.bindDouble(1, value.getLatitude());
                stmt.bindDouble(2, value.getLongitude());
                // Text fields go through bindString, so a null field is stored as SQL NULL.
                bindString(stmt, 3, value.getProvince());
                bindString(stmt, 4, value.getCity());
                bindString(stmt, 5, value.getDistrict());
                bindString(stmt, 6, value.getAddress());
                bindString(stmt, 7, value.getPoiName());
                bindString(stmt, 8, value.getAdCode());
            }
        };
        this.__deletionAdapterOfLocationPrev = new EntityDeletionOrUpdateAdapter<LocationPrev>(__db) {
            @Override
            public String createQuery() {
                // Coordinates must be equal as stored; a place whose latitude differs even in its
                // last digit deletes nothing.
                return "DELETE FROM `LocationPrev` WHERE `latitude` = ? AND `longitude` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LocationPrev value) {
                stmt.bindDouble(1, value.getLatitude());
                stmt.bindDouble(2, value.getLongitude());
            }
        };
    }

    /**
     * Static and package-private; the insert adapter uses it for each of its six text columns.
     */
    static void bindString(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    public void saveLocation(LocationPrev location) {
        // Room's check that this is not called inside a suspending transaction. The endTransaction
        // in finally commits only when setTransactionSuccessful has run, so an exception in insert
        // rolls the write back.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfLocationPrev.insert(location);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    public void delete(LocationPrev location) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle binds this one place and runs the delete; a place with no matching row
            // changes nothing.
            __deletionAdapterOfLocationPrev.handle(location);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /** The history, latest choice first. */
    public List<LocationPrev> getAll() {
        // rowid DESC puts the most recently inserted row first; the query has no arguments, hence
        // the count 0.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `LocationPrev` ORDER BY rowid DESC", 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are looked up by name once, before the loop; a missing column throws
            // here rather than partway through the rows.
            final int _latitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            final int _longitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            final int _province = CursorUtil.getColumnIndexOrThrow(_cursor, "province");
            final int _city = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
            final int _district = CursorUtil.getColumnIndexOrThrow(_cursor, "district");
            final int _address = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _poiName = CursorUtil.getColumnIndexOrThrow(_cursor, "poiName");
            final int _adCode = CursorUtil.getColumnIndexOrThrow(_cursor, "adCode");
            // Sized to the row count; an empty table gives an empty list, not null.
            final List<LocationPrev> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final LocationPrev _item = new LocationPrev();
                // The coordinates are read as doubles with no null check, while each text column
                // maps NULL back to null.
                _item.setLatitude(_cursor.getDouble(_latitude));
                _item.setLongitude(_cursor.getDouble(_longitude));
                _item.setProvince(_cursor.isNull(_province) ? null : _cursor.getString(_province));
                _item.setCity(_cursor.isNull(_city) ? null : _cursor.getString(_city));
                _item.setDistrict(_cursor.isNull(_district) ? null : _cursor.getString(_district));
                _item.setAddress(_cursor.isNull(_address) ? null : _cursor.getString(_address));
                _item.setPoiName(_cursor.isNull(_poiName) ? null : _cursor.getString(_poiName));
                _item.setAdCode(_cursor.isNull(_adCode) ? null : _cursor.getString(_adCode));
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled query released even when mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    /** One read of the history for LocalDataSource.getLocations(). */
    public Flowable<List<LocationPrev>> getLocations() {
        // fromCallable runs getAll once per subscription, so each subscriber gets one snapshot and
        // no later change to the table.
        return Flowable.fromCallable(this::getAll);
    }
}

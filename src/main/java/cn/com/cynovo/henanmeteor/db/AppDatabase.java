/*
 * Declares the Room database that holds the LocationPrev table at schema version 1. It hands out
 * one shared instance, stored in the file "Main", through which callers reach LocationDao.
 */
package cn.com.cynovo.henanmeteor.db;

import dao.LocationDao;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import cn.com.cynovo.henanmeteor.bean.main.LocationPrev;

@Database(
        entities = {LocationPrev.class}, // 这里罗列所有数据表
        version = 1,
        exportSchema = false
)
public abstract class AppDatabase extends RoomDatabase {

    public static volatile AppDatabase instance;

    public abstract LocationDao locationDao();

    private final MutableLiveData obtainLiveData = new MutableLiveData();

    // Uses double-checked locking. Once the database is built, the first null test skips the lock.
    // The second test, inside the lock, stops two threads that both saw null from each building a
    // database. Because the field is volatile, other threads see the finished instance.
    public static AppDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    instance = Room
                            .databaseBuilder(context, AppDatabase.class, "Main")
                            .allowMainThreadQueries() // 允许主线程查询
                            .addMigrations()
                            .build();
                }
            }
        }
        return instance;
    }
}

/*
 * Room database holding the IMUserInfo table in app.db, created lazily once per process.
 */
package com.gj.basemodule.db;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.gj.basemodule.db.dao.IMUserInfoDao;
import com.gj.basemodule.db.model.IMUserInfo;

import tv.zenlemex.core.CoreApplication;

@Database(entities = IMUserInfo.class, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    private static AppDatabase instance;

    /**
     * synchronized so concurrent first calls cannot build two instances; this builder never allows
     * main-thread queries, so Room rejects them there.
     */
    public static synchronized AppDatabase getAppDataBase() {
        if (instance == null) {
            instance = Room.databaseBuilder(CoreApplication.instance, AppDatabase.class, "app.db").build();
        }
        return instance;
    }

    public abstract IMUserInfoDao imUserInfoDao();
}

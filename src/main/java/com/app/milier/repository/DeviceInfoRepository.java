/*
 * Keeps one DeviceInfo row in the local database and serves it as JSON. Each call opens its own
 * DatabaseHelper, works through a new DaoMaster session, and closes the helper before returning.
 * saveDeviceInfo replaces the whole table, so the unique() query in loadDeviceInfo sees at most
 * one row.
 */
package com.app.milier.repository;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.app.milier.bean.DaoMaster;
import com.app.milier.bean.DeviceInfo;
import com.app.milier.bean.DeviceInfoDao;
import com.app.milier.common.DatabaseHelper;
import com.squareup.moshi.Moshi;

public class DeviceInfoRepository implements DeviceInfoSource {
    public @Override
    DeviceInfo loadDeviceInfo(Context context) {
        DatabaseHelper dbHelper = new DatabaseHelper(context, null);
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        DaoMaster daoMaster = new DaoMaster(database);
        DeviceInfo info = daoMaster.newSession().getDeviceInfoDao().queryBuilder().unique();
        dbHelper.close();
        return info;
    }

    public @Override
    void saveDeviceInfo(Context context, DeviceInfo info) {
        DatabaseHelper dbHelper = new DatabaseHelper(context, null);
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(database);
        DeviceInfoDao dao = daoMaster.newSession().getDeviceInfoDao();
        // Clearing the table first keeps it at one row, which is what unique() in loadDeviceInfo
        // expects.
        dao.deleteAll();
        dao.insert(info);
        dbHelper.close();
    }

    /**
     * Static, so every instance shares it. Once filled, it is returned without reading the
     * database again, and saveDeviceInfo leaves it unchanged.
     */
    private static String cachedJson = null;

    public @Override
    String getDeviceInfoJson(Context context) {
        if (cachedJson == null) {
            DeviceInfo info = loadDeviceInfo(context);
            // When no row exists, null is returned and the cache stays empty, so the next call
            // queries the database again.
            if (info == null) {
                return null;
            }
            Moshi moshi = new Moshi.Builder().build();
            cachedJson = moshi.adapter(DeviceInfo.class).toJson(info);
        }

        return cachedJson;
    }
}

/*
 * Keeps welcome-picture records in the local database, each pointing to an image file by path.
 * Every method opens its own DatabaseHelper, works through a new DaoMaster session, and closes the
 * helper before returning.
 */
package com.app.milier.repository;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.app.milier.bean.DaoMaster;
import com.app.milier.bean.WelcomePicInfo;
import com.app.milier.common.DatabaseHelper;

import java.io.File;
import java.util.List;

public class WelcomePicRepository {
    public List<WelcomePicInfo> loadWelcomePics(Context context) {
        DatabaseHelper dbHelper = new DatabaseHelper(context, null);
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        DaoMaster daoMaster = new DaoMaster(database);
        // list() returns every stored record, and an empty table gives an empty list.
        List<WelcomePicInfo> infoList = daoMaster.newSession().getWelcomePicInfoDao().queryBuilder().list();
        dbHelper.close();
        return infoList;
    }

    public void deletePic(Context context, WelcomePicInfo info) {
        // The file is removed first, and the result of delete is not checked. The row is removed
        // even when the file was already missing.
        File file = new File(info.getPath());
        if (file.exists()) {
            file.delete();
        }
        DatabaseHelper dbHelper = new DatabaseHelper(context, null);
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        DaoMaster daoMaster = new DaoMaster(database);
        daoMaster.newSession().getWelcomePicInfoDao().delete(info);
        dbHelper.close();
    }

    public void savePic(Context context, WelcomePicInfo info) {
        DatabaseHelper dbHelper = new DatabaseHelper(context, null);
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        DaoMaster daoMaster = new DaoMaster(database);
        daoMaster.newSession().getWelcomePicInfoDao().insert(info);
        dbHelper.close();
    }
}

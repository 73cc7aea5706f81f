/*
 * Triggers upload of queued data, but only when the local UploadInfo table has at least one row;
 * the static useBroadcast flag chooses between sending a broadcast and starting the upload service
 * by action.
 */
package com.app.milier.utils;

import android.content.Intent;

import com.app.milier.bean.DaoMaster;
import com.app.milier.common.DatabaseHelper;
import com.app.milier.common.MyApplication;

public class UploadDataServiceUtil {
    public static boolean useBroadcast = false;

    public static void startUploadService() {
        LogUtil.logInfo("UploadDataServiceUtil", "====startService");
        if (hasPendingUploadData()) {
            if (useBroadcast) {
                MyApplication.getInstance().sendBroadcast(new Intent("com.jalmerix.action.upload.data"));
            } else {
                Intent intent = new Intent("com.app.milier.service.uploadservice");
                // Limiting the intent to this app's package makes it explicit, which newer Android
                // releases require for startService.
                intent.setPackage(MyApplication.getInstance().getPackageName());
                try {
                    MyApplication.getInstance().startService(intent);
                } catch (Exception e) {
                    LogUtil.logError("UploadDataServiceUtil", "fail to start upload serivce");
                }
            }

        }
    }

    private static boolean hasPendingUploadData() {
        DatabaseHelper helper = new DatabaseHelper(MyApplication.getInstance(), null);
        // Reads every UploadInfo row through a new DAO session; the helper is closed afterwards,
        // since list() has already read them.
        boolean hasData = new DaoMaster(helper.getReadableDatabase()).newSession().getUploadInfoDao().queryBuilder().list().size() > 0;
        helper.close();
        return hasData;
    }
}

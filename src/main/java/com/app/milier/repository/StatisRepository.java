/*
 * Handles statistics and welcome-screen data. fetchWelcomeScreens and uploadStatis make remote
 * calls, while recordStatis only stores an UploadInfo row in the local database.
 * fetchWelcomeScreens uses the main service factory with CallUtil.fromCall. uploadStatis uses the
 * alternate factory with CallUtil.toRequest and is not declared by StatisSource.
 */
package com.app.milier.repository;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.app.milier.bean.DaoMaster;
import com.app.milier.bean.UploadInfo;
import com.app.milier.common.DatabaseHelper;
import com.app.milier.common.Task;
import com.app.milier.utils.CallUtil;
import com.app.milier.utils.RetrofitManager;
import com.jalmerix.api.bean.GenericStatisItemBean;
import com.jalmerix.api.bean.ResultBean;
import com.jalmerix.api.bean.StatisType;
import com.jalmerix.api.bean.WelcomeScreenInfoBean;
import com.jalmerix.api.service.HomeApi;
import com.jalmerix.api.service.StatisApi;

import java.util.Date;
import java.util.List;

public class StatisRepository implements StatisSource {
    public @Override
    Task<List<WelcomeScreenInfoBean>> fetchWelcomeScreens(long updateTime) {
        HomeApi homeApi = RetrofitManager.createService(HomeApi.class);
        return CallUtil.fromCall(homeApi.getWelcomeScreenInfo(updateTime));
    }

    public Task<ResultBean> uploadStatis(List<GenericStatisItemBean> infos) {
        final StatisApi statisApi = RetrofitManager.createAltService(StatisApi.class);
        return CallUtil.toRequest(statisApi.postGenericStatis(infos));
    }

    public @Override
    boolean recordStatis(Context context, String content, StatisType type) {
        // New records start with the current time and zero failed attempts. The type column holds
        // the value of StatisType.getType(), not the StatisType itself.
        UploadInfo uploadInfo = new UploadInfo();
        uploadInfo.setCreateTime(new Date());
        uploadInfo.setContent(content);
        uploadInfo.setFailedTimes(0);
        uploadInfo.setType(type.getType());

        DatabaseHelper dbHelper = new DatabaseHelper(context, null);
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(database);
        long row = daoMaster.newSession().getUploadInfoDao().insert(uploadInfo);
        dbHelper.close();
        // insert returns the new row id, so success means an id of 1 or more.
        return row >= 1;
    }
}

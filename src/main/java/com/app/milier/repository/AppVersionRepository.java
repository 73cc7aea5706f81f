/*
 * Requests the app version from HomeApi, obtained through RetrofitManager.createService on each
 * call, and returns that call wrapped as a Task by CallUtil.fromCall.
 */
package com.app.milier.repository;

import com.app.milier.common.Task;
import com.app.milier.utils.CallUtil;
import com.app.milier.utils.RetrofitManager;
import com.jalmerix.api.bean.AppVersionBean;
import com.jalmerix.api.service.HomeApi;

public class AppVersionRepository {

    public Task<AppVersionBean> fetchAppVersion() {
        HomeApi homeApi = RetrofitManager.createService(HomeApi.class);
        return CallUtil.fromCall(homeApi.getAppVersion());
    }
}

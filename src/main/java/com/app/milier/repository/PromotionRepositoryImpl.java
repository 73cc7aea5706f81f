/*
 * Builds each red-pocket request from a fresh RedPocketApi service and returns it as a Task,
 * keeping no state between calls. getRedPockets wraps its call with CallUtil.toRequest, while the
 * other three methods use CallUtil.fromCall.
 */
package com.app.milier.repository;

import com.app.milier.common.Task;
import com.app.milier.utils.CallUtil;
import com.app.milier.utils.RetrofitManager;
import com.jalmerix.api.bean.DiscountInfo;
import com.jalmerix.api.bean.RedPocketBean;
import com.jalmerix.api.bean.RedStatusBean;
import com.jalmerix.api.service.RedPocketApi;

import java.util.List;

import retrofit2.Call;

public class PromotionRepositoryImpl implements PromotionRepository {

    public PromotionRepositoryImpl() {
    }

    @Override
    public Task<List<RedPocketBean>> getRedPockets(RedStatusBean status) {
        RedPocketApi apiService = RetrofitManager.createService(RedPocketApi.class);
        // Unlike the methods below, the call goes straight into CallUtil.toRequest, and the status
        // bean is passed to the endpoint as given.
        return CallUtil.toRequest(apiService.getRedPockets(status));
    }

    @Override
    public Task<List<RedPocketBean>> getValidRedPockets(String orderGroupId) {
        RedPocketApi apiService = RetrofitManager.createService(RedPocketApi.class);
        Call call = apiService.getValidRedPockets(orderGroupId);
        return CallUtil.fromCall(call);
    }

    @Override
    public Task<DiscountInfo> lockRedPocket(String orderGroupId, String redPocketId) {
        RedPocketApi apiService = RetrofitManager.createService(RedPocketApi.class);
        // Both ids are forwarded unchanged and in the same order.
        Call call = apiService.lockRedPocket(orderGroupId, redPocketId);
        return CallUtil.fromCall(call);
    }

    @Override
    public Task<DiscountInfo> unlockRedPocket(String orderGroupId) {
        RedPocketApi apiService = RetrofitManager.createService(RedPocketApi.class);
        Call call = apiService.unlockRedPocket(orderGroupId);
        return CallUtil.fromCall(call);
    }
}

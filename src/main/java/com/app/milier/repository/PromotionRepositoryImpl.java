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
        // All promotion calls use the default service from createService.
        RedPocketApi apiService = RetrofitManager.createService(RedPocketApi.class);
        return CallUtil.toRequest(apiService.getRedPockets(status));
    }

    @Override
    public Task<List<RedPocketBean>> getRedPocketsByStatus(String status) {
        RedPocketApi apiService = RetrofitManager.createService(RedPocketApi.class);
        Call call = apiService.getValidRedPockets(status);
        return CallUtil.fromCall(call);
    }

    @Override
    public Task<DiscountInfo> getDiscountInfo(String path, String orderId) {
        RedPocketApi apiService = RetrofitManager.createService(RedPocketApi.class);
        // This builds the discount info by calling lockRedPocket with the path and order id.
        Call call = apiService.lockRedPocket(path, orderId);
        return CallUtil.fromCall(call);
    }

    @Override
    public Task<DiscountInfo> getDiscountInfoByCode(String orderId) {
        RedPocketApi apiService = RetrofitManager.createService(RedPocketApi.class);
        // The single argument goes to unlockRedPocket as the order id.
        Call call = apiService.unlockRedPocket(orderId);
        return CallUtil.fromCall(call);
    }
}

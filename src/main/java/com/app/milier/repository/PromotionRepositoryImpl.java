package com.app.milier.repository;

import com.app.milier.common.Task;
import com.app.milier.utils.CallUtil;
import com.app.milier.utils.RetrofitManager;
import com.jalmerix.api.bean.DiscountInfo;
import com.jalmerix.api.bean.RedPocketBean;
import com.jalmerix.api.bean.RedStatusBean;
import com.jalmerix.api.common.CommonCall;
import com.jalmerix.api.service.RedPocketApi2;

import java.util.List;

public class PromotionRepositoryImpl implements PromotionRepository {

    public PromotionRepositoryImpl() {
    }

    @Override
    public Task<List<RedPocketBean>> getRedPockets(RedStatusBean status) {
        // All promotion calls use the default service from createService.
        RedPocketApi2 factoryContext = RetrofitManager.createService(RedPocketApi2.class);
        CommonCall call = factoryContext.getRedPockets(status);
        return CallUtil.fromCall(call);
    }

    @Override
    public Task<List<RedPocketBean>> getRedPocketsByStatus(String status) {
        RedPocketApi2 factoryContext = RetrofitManager.createService(RedPocketApi2.class);
        CommonCall call = factoryContext.getValidRedPockets(status);
        return CallUtil.fromCall(call);
    }

    @Override
    public Task<DiscountInfo> getDiscountInfo(String path, String orderId) {
        RedPocketApi2 factoryContext = RetrofitManager.createService(RedPocketApi2.class);
        // This builds the discount info by calling lockRedPocket with the path and order id.
        CommonCall call = factoryContext.lockRedPocket(path, orderId);
        return CallUtil.fromCall(call);
    }

    @Override
    public Task<DiscountInfo> getDiscountInfoByCode(String orderId) {
        RedPocketApi2 factoryContext = RetrofitManager.createService(RedPocketApi2.class);
        // The single argument goes to unlockRedPocket as the order id.
        CommonCall call = factoryContext.unlockRedPocket(orderId);
        return CallUtil.fromCall(call);
    }
}

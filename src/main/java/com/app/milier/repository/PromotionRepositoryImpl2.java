/*
 * Loads slide images and promotion entries for PromotionRepository2. Each call creates a fresh
 * Retrofit service from RetrofitManager.createService and wraps it with CallUtil.fromCall. Home
 * and VIP slides share HomeApi and differ only in the endpoint called; promotions use
 * PromotionApi.
 */
package com.app.milier.repository;

import com.app.milier.common.Task;
import com.app.milier.utils.CallUtil;
import com.app.milier.utils.RetrofitManager;
import com.jalmerix.api.bean.ImageBean;
import com.jalmerix.api.bean.PromotionListItemBean;
import com.jalmerix.api.service.HomeApi;
import com.jalmerix.api.service.PromotionApi;

import java.util.List;

public class PromotionRepositoryImpl2 implements PromotionRepository2 {

    @Override
    public Task<List<ImageBean>> getHomeImages() {
        final HomeApi homeApi = RetrofitManager.createService(HomeApi.class);
        return CallUtil.fromCall(homeApi.getHomeSlideImages());
    }

    @Override
    public Task<List<PromotionListItemBean>> getPromotions() {
        final PromotionApi promotionApi = RetrofitManager.createService(PromotionApi.class);
        return CallUtil.fromCall(promotionApi.getPromotions());
    }

    @Override
    public Task<List<ImageBean>> getVipSlideImages() {
        final HomeApi homeApi = RetrofitManager.createService(HomeApi.class);
        return CallUtil.fromCall(homeApi.getVipSlideImages());
    }
}

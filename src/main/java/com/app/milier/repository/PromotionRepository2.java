package com.app.milier.repository;

import com.app.milier.common.Task;
import com.jalmerix.api.bean.ImageBean;
import com.jalmerix.api.bean.PromotionListItemBean;

import java.util.List;

/**
 * Images and promotion entries shown on the home screen and on the VIP screen.
 */
public interface PromotionRepository2 {
    Task<List<ImageBean>> getHomeImages();

    Task<List<PromotionListItemBean>> getPromotions();

    Task<List<ImageBean>> getVipSlideImages();

}

package com.app.milier.repository;

import com.app.milier.bean.ImageItemBean;
import com.app.milier.common.Task;
import com.jalmerix.api.bean.PagerBean;
import com.jalmerix.api.bean.ShareOrderBean;

import java.util.List;

public interface ShareOrderRepository {

    Task<List<ShareOrderBean>> getShareOrders(int page);

    Task<List<ShareOrderBean>> getAllPeriodShares(String prodId, int page);

    /**
     * When own is true, getOrderShares is called and userId is ignored. When it is false, userId
     * is passed to getUserOrderShares.
     */
    Task<List<ShareOrderBean>> loadShareOrders(String userId, PagerBean pager, boolean own);

    /**
     * The returned Task starts work only when it is subscribed.
     */
    Task<Boolean> uploadShareOrder(String orderId, String content, List<ImageItemBean> imageItems);
}

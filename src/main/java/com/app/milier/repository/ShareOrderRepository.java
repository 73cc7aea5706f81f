package com.app.milier.repository;

import com.app.milier.bean.ImageItemBean;
import com.app.milier.common.Task;
import com.jalmerix.api.bean.PagerBean;
import com.jalmerix.api.bean.ShareOrderBean;

import java.util.List;

public interface ShareOrderRepository {

    Task<List<ShareOrderBean>> getShareOrders(int pager);

    Task<List<ShareOrderBean>> getShareOrdersByStatus(String status, int pager);

    /**
     * When userId is true, getOrderShares is called and value is ignored. When it is false, value
     * is passed to getUserOrderShares.
     */
    Task<List<ShareOrderBean>> loadShareOrders(String value, PagerBean context, boolean userId);

    /**
     * The returned Task starts work only when it is subscribed.
     */
    Task<Boolean> uploadShareOrder(String orderId, String content, List<ImageItemBean> imageItems);
}

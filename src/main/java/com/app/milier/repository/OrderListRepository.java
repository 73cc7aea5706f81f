package com.app.milier.repository;

import com.app.milier.common.Task;
import com.app.milier.utils.CallUtil;
import com.app.milier.utils.RetrofitManager;
import com.jalmerix.api.bean.PagerBean;
import com.jalmerix.api.bean.UserOrderBean;
import com.jalmerix.api.service.OrderApi2;

import java.util.List;

/**
 * When isSelf is true, the own-orders endpoint is called with status and pager only, and userId
 * is not sent.
 */
public class OrderListRepository implements OrderListSource {
    public @Override
    Task<List<UserOrderBean>> fetchOrders(String status, String userId, PagerBean pager, boolean isSelf) {
        OrderApi2 apiService = RetrofitManager.createAltService(OrderApi2.class);
        if (isSelf) {
            return CallUtil.fromCall(apiService.getOrdersByStatus(status, pager));
        } else {
            return CallUtil.fromCall(apiService.getUserOrdersByStatus(status, userId, pager));
        }
    }
}

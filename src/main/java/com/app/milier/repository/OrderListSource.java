package com.app.milier.repository;

import com.app.milier.common.Task;
import com.jalmerix.api.bean.PagerBean;
import com.jalmerix.api.bean.UserOrderBean;

import java.util.List;

/**
 * Fetches orders filtered by status and paged through PagerBean.
 */
public interface OrderListSource {
    Task<List<UserOrderBean>> fetchOrders(String status, String userId, PagerBean pager, boolean isSelf);
}

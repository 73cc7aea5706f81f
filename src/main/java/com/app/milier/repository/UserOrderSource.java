/*
 * Declares a paged lookup of UserOrderBean orders for a user id, with an isSelf flag.
 */
package com.app.milier.repository;

import com.app.milier.common.Task;
import com.jalmerix.api.bean.UserOrderBean;

import java.util.List;

public interface UserOrderSource {
    Task<List<UserOrderBean>> fetchUserOrders(String userId, int pageIndex, boolean isSelf);
}

package com.app.milier.repository;

import com.app.milier.common.Task;
import com.app.milier.utils.CallUtil;
import com.app.milier.utils.RetrofitManager;
import com.jalmerix.api.bean.PagerBean;
import com.jalmerix.api.bean.UserOrderBean;
import com.jalmerix.api.service.OrderApi2;

import java.util.List;

/**
 * Page size is fixed at 10. When isSelf is true, the own-orders endpoint is called and userId
 * is not sent.
 */
public class UserOrderRepository implements UserOrderSource {
    public @Override
    Task<List<UserOrderBean>> fetchUserOrders(String userId, int pageIndex, boolean isSelf) {
        PagerBean param = new PagerBean();
        param.page = pageIndex;
        param.perPage = 10;

        OrderApi2 apiService = RetrofitManager.createAltService(OrderApi2.class);
        if (isSelf) {
            return CallUtil.fromCall(apiService.getUserLotteries(param));
        } else {
            return CallUtil.fromCall(apiService.getUserLotteriesById(userId, param));
        }
    }
}

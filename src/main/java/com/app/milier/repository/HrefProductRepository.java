/*
 * Supplies two remote lists: fetchHrefs passes 10 to HomeApi.getLotteryBroadcasts, and
 * fetchProducts builds a ProductFilterBean for one page of ProductApi.filterProducts. Both wrap
 * their call in a Task with CallUtil.fromCall.
 */
package com.app.milier.repository;

import com.app.milier.common.Task;
import com.app.milier.utils.CallUtil;
import com.app.milier.utils.RetrofitManager;
import com.jalmerix.api.bean.HrefBean;
import com.jalmerix.api.bean.ProductBean;
import com.jalmerix.api.bean.ProductFilterBean;
import com.jalmerix.api.service.HomeApi;
import com.jalmerix.api.service.ProductApi;

import java.util.List;

public class HrefProductRepository implements HrefProductSource {
    public @Override
    Task<List<HrefBean>> fetchHrefs() {
        HomeApi homeApi = RetrofitManager.createService(HomeApi.class);
        return CallUtil.fromCall(homeApi.getLotteryBroadcasts(10));
    }

    public @Override
    Task<List<ProductBean>> fetchProducts(int pageIndex) {
        ProductApi productApi = RetrofitManager.createService(ProductApi.class);
        ProductFilterBean param = new ProductFilterBean();
        // The two status codes "2" and "3" are sent together, and results are ordered by
        // OPEN_TIME. Page pageIndex is requested at 10 items per page.
        param.status = new String[2];
        param.status[0] = "2";
        param.status[1] = "3";
        param.orderBy = "OPEN_TIME";
        param.page = pageIndex;
        param.perPage = 10;
        return CallUtil.fromCall(productApi.filterProducts(param));
    }
}

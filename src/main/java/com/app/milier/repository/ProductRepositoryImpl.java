/*
 * Implements ProductRepository by building request beans and handing ProductApi calls to
 * CallUtil.fromCall. The four product lists share one filter endpoint, with ten items per page and
 * status "1"; they differ only in ordering and the VIP flag. Winners come in pages of ten and buy
 * records in pages of fifteen. A new service is created for each call, so the class keeps no
 * state.
 */
package com.app.milier.repository;

import com.app.milier.common.Task;
import com.app.milier.utils.CallUtil;
import com.app.milier.utils.RetrofitManager;
import com.jalmerix.api.bean.PagerBean;
import com.jalmerix.api.bean.ProductBean;
import com.jalmerix.api.bean.ProductFilterBean;
import com.jalmerix.api.bean.ProductOrderBean;
import com.jalmerix.api.bean.WinnerInfoBean;
import com.jalmerix.api.service.ProductApi;

import java.util.List;

public class ProductRepositoryImpl implements ProductRepository {
    @Override
    public Task<List<ProductBean>> getHotProducts(int pageNum) {
        final ProductApi productApi = RetrofitManager.createService(ProductApi.class);
        final ProductFilterBean productFilter = new ProductFilterBean();
        // Hot products exclude VIP-only items and are ordered by "SELLS"; getVipProducts uses the
        // same ordering with the flag set to "Y".
        productFilter.isVipOnly = "N";
        productFilter.page = pageNum;
        // perPage is fixed here, so callers choose only which page they get, not its size.
        productFilter.perPage = 10;
        productFilter.orderBy = "SELLS";
        // Status is sent as a one-element array holding "1"; every filter list in this class uses
        // the same value.
        productFilter.status = new String[]{"1"};

        return CallUtil.fromCall(productApi.filterProducts(productFilter));
    }

    @Override
    public Task<ProductBean> getProductPeriod(String productPeriodId) {
        final ProductApi productApi = RetrofitManager.createService(ProductApi.class);
        return CallUtil.fromCall(productApi.getProductPeriod(productPeriodId));
    }

    @Override
    public Task<List<WinnerInfoBean>> getWinners(String productId, int pageNum) {
        final ProductApi productApi = RetrofitManager.createService(ProductApi.class);
        final PagerBean pagerBean = new PagerBean();
        pagerBean.page = pageNum;
        pagerBean.perPage = 10;

        // The product id goes in separately from the pager bean, which carries only the page and
        // its size.
        return CallUtil.fromCall(productApi.getProductWinners(productId, pagerBean));
    }

    @Override
    public Task<List<ProductBean>> getNewProducts(int pageNum) {
        final ProductApi productApi = RetrofitManager.createService(ProductApi.class);
        final ProductFilterBean productFilter = new ProductFilterBean();
        productFilter.isVipOnly = "N";
        productFilter.page = pageNum;
        productFilter.perPage = 10;
        // New products differ from hot products only in being ordered by "FIRST_SELL_TIME".
        productFilter.orderBy = "FIRST_SELL_TIME";
        productFilter.status = new String[]{"1"};

        return CallUtil.fromCall(productApi.filterProducts(productFilter));
    }

    /**
     * The product's current period.
     */
    @Override
    public Task<ProductBean> getProductPeriodByProd(String prodId) {
        final ProductApi productApi = RetrofitManager.createService(ProductApi.class);
        return CallUtil.fromCall(productApi.getProductPeriodByProd(prodId));
    }

    @Override
    public Task<List<ProductOrderBean>> getProductOrders(String productPeriodId, int pageNum) {
        final ProductApi productApi = RetrofitManager.createService(ProductApi.class);
        final PagerBean pagerBean = new PagerBean();
        pagerBean.page = pageNum;
        // Buy records use fifteen per page, the only list here not at ten.
        pagerBean.perPage = 15;

        return CallUtil.fromCall(productApi.getProductBuyRecords(productPeriodId, pagerBean));
    }

    @Override
    public Task<List<ProductBean>> getProgressProducts(int pageNum) {
        final ProductApi productApi = RetrofitManager.createService(ProductApi.class);
        final ProductFilterBean productFilter = new ProductFilterBean();
        productFilter.isVipOnly = "N";
        productFilter.page = pageNum;
        productFilter.perPage = 10;
        // Ordered by "LOTTERY_PROGRESS"; otherwise the filter matches the hot list.
        productFilter.orderBy = "LOTTERY_PROGRESS";
        productFilter.status = new String[]{"1"};

        return CallUtil.fromCall(productApi.filterProducts(productFilter));
    }

    @Override
    public Task<Integer> getRemainingCount(String productPeriodId) {
        final ProductApi productApi = RetrofitManager.createService(ProductApi.class);
        // The server's times-left value becomes the Integer result, with no check or conversion
        // here.
        return CallUtil.fromCall(productApi.getTimesLeft(productPeriodId));
    }

    @Override
    public Task<List<ProductBean>> getVipProducts(int pageNum) {
        final ProductApi productApi = RetrofitManager.createService(ProductApi.class);
        final ProductFilterBean productFilter = new ProductFilterBean();
        // The only list that sets isVipOnly to "Y".
        productFilter.isVipOnly = "Y";
        productFilter.page = pageNum;
        productFilter.perPage = 10;
        productFilter.orderBy = "SELLS";
        productFilter.status = new String[]{"1"};

        return CallUtil.fromCall(productApi.filterProducts(productFilter));
    }
}

/*
 * Contract for loading products, product periods, winners and buy records as Tasks. Paged methods
 * take a page number; the others look up an item by a product id or a product period id.
 */
package com.app.milier.repository;

import com.app.milier.common.Task;
import com.jalmerix.api.bean.ProductBean;
import com.jalmerix.api.bean.ProductOrderBean;
import com.jalmerix.api.bean.WinnerInfoBean;

import java.util.List;

public interface ProductRepository {
    /**
     * Each list method returns a single page; the page size is fixed by the implementation, not by
     * the caller.
     */
    Task<List<ProductBean>> getHotProducts(int pageNum);

    Task<ProductBean> getProductPeriod(String productPeriodId);

    Task<List<WinnerInfoBean>> getWinners(String productId, int pageNum);

    Task<List<ProductBean>> getNewProducts(int pageNum);

    Task<List<ProductBean>> getProgressProducts(int pageNum);

    Task<ProductBean> getProductPeriodByProd(String prodId);

    Task<List<ProductBean>> getVipProducts(int pageNum);

    Task<List<ProductOrderBean>> getProductOrders(String productPeriodId, int pageNum);

    /**
     * Remaining purchase count for one product period, as reported by the server.
     */
    Task<Integer> getRemainingCount(String productPeriodId);
}

package com.app.milier.repository;

import com.app.milier.common.Task;
import com.jalmerix.api.bean.ProductBean;
import com.jalmerix.api.bean.ProductOrderBean;
import com.jalmerix.api.bean.WinnerInfoBean;

import java.util.List;

/**
 * Paged product queries; pageNum is passed straight through to the server.
 */
public interface ProductRepository {
    Task<List<ProductBean>> getHotProducts(int pageNum);

    Task<ProductBean> getProductById(String productId);

    Task<List<WinnerInfoBean>> getWinners(String productId, int pageNum);

    Task<List<ProductBean>> getNewProducts(int pageNum);

    Task<List<ProductBean>> getProgressProducts(int pageNum);

    Task<ProductBean> getProductByCode(String productId);

    Task<List<ProductBean>> getVipProducts(int pageNum);

    Task<List<ProductOrderBean>> getProductOrders(String productId, int pageNum);

    /**
     * Remaining purchase count for one product, as reported by the server.
     */
    Task<Integer> getRemainingCount(String productId);
}

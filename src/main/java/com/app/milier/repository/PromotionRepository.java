package com.app.milier.repository;

import com.app.milier.common.Task;
import com.jalmerix.api.bean.DiscountInfo;
import com.jalmerix.api.bean.RedPocketBean;
import com.jalmerix.api.bean.RedStatusBean;

import java.util.List;

/**
 * Every method returns a Task and leaves the request to the implementation.
 */
public interface PromotionRepository {

     Task<List<RedPocketBean>> getRedPockets(RedStatusBean status);

     Task<List<RedPocketBean>> getRedPocketsByStatus(String status);

     /**
      * Both arguments go straight to the lock endpoint of the red pocket API.
      */
     Task<DiscountInfo> getDiscountInfo(String path, String orderId);

     /**
      * The implementation passes this argument as an order id to the unlock endpoint.
      */
     Task<DiscountInfo> getDiscountInfoByCode(String code);
}

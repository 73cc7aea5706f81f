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

     Task<List<RedPocketBean>> getValidRedPockets(String orderGroupId);

     /**
      * Both arguments go straight to the lock endpoint of the red pocket API.
      */
     Task<DiscountInfo> lockRedPocket(String orderGroupId, String redPocketId);

     /**
      * The implementation passes this argument as the order group id to the unlock endpoint.
      */
     Task<DiscountInfo> unlockRedPocket(String orderGroupId);
}

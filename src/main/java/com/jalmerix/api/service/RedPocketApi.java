/*
 * Declares Retrofit calls for red pockets: claiming by key, listing the user's pockets, listing
 * those valid for an order group, and locking or unlocking one against that group. getRedPockets
 * returns an RxJava Observable; the others return Retrofit Calls.
 */
package com.jalmerix.api.service;

import com.jalmerix.api.bean.DiscountInfo;
import com.jalmerix.api.bean.RedPocketBean;
import com.jalmerix.api.bean.RedStatusBean;
import com.jalmerix.api.bean.ResponseBean;

import rx.Observable;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface RedPocketApi {

    @POST("red_pocket/auth/catchRedPocketByKey")
    Call<ResponseBean<List<RedPocketBean>>> catchRedPocketByKey(@Query("redPocketKey")String redPocketKey);

    @POST("red_pocket/mine/redPockets")
    Observable<ResponseBean<List<RedPocketBean>>> getRedPockets(@Body RedStatusBean redStatusBean);

    @GET("red_pocket/mine/validRedPockets")
    Call<ResponseBean<List<RedPocketBean>>> getValidRedPockets(@Query("orderGroupId")String orderGroupId);

    /**
     * lockRedPocket ties a chosen pocket to an order group, and unlockRedPocket releases it by
     * group id alone. Both return the resulting DiscountInfo.
     */
    @POST("red_pocket/mine/lockRedPocket")
    Call<ResponseBean<DiscountInfo>> lockRedPocket(@Query("orderGroupId")String orderGroupId,@Query("redPocketId")String redPocketId);

    @POST("red_pocket/mine/unlockRedPocket")
    Call<ResponseBean<DiscountInfo>> unlockRedPocket(@Query("orderGroupId")String orderGroupId);

}

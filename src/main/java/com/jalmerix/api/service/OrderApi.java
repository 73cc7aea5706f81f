/*
 * Declares two HTTPS-tagged Retrofit posts. createOrder sends an OrderBean and gets back an
 * OrderApplyResponseBean. markUnconsumedGp posts a GooglePayResponseBean to orders/unConsumedGp
 * and gets back a plain string.
 */
package com.jalmerix.api.service;

import com.jalmerix.api.bean.GooglePayResponseBean;
import com.jalmerix.api.bean.OrderApplyResponseBean;
import com.jalmerix.api.bean.OrderBean;
import com.jalmerix.api.bean.ResponseBean;
import com.jalmerix.api.common.HTTPS;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface OrderApi {

    @POST("orders")
    @HTTPS
    Call<ResponseBean<OrderApplyResponseBean>> createOrder(@Body OrderBean orderBean);

    @POST("orders/unConsumedGp")
    @HTTPS
    Call<ResponseBean<String>> markUnconsumedGp(@Body GooglePayResponseBean body);
}

/*
 * Declares the Retrofit billing endpoints: fetching a payment key, applying for a coin, phone-fee
 * or product charge, buying with coins, and posting a payment result back. Every method carries
 * the module's @HTTPS annotation. The apply calls return a GooglePayApplyBean, and the result
 * submissions and coin purchase return an AliPayResultBean.
 */
package com.jalmerix.api.service;

import com.jalmerix.api.bean.AliPayResultBean;
import com.jalmerix.api.bean.GooglePayApplyBean;
import com.jalmerix.api.bean.GooglePayResponseBean;
import com.jalmerix.api.bean.PhoneNumChargeInfoBean;
import com.jalmerix.api.bean.ProductBuyBean;
import com.jalmerix.api.bean.ResponseBean;
import com.jalmerix.api.common.HTTPS;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface BillApi {

    @GET("bills/googlePayKey")
    @HTTPS
    Call<ResponseBean<String>> getGooglePayKey();

    @POST("bills/chargeCoinApplicationsGp")
    @HTTPS
    Call<ResponseBean<GooglePayApplyBean>> applyChargeCoinGp(@Query("fee")int fee);

    @POST("bills/chargeTelFeeApplicationsGp")
    @HTTPS
    Call<ResponseBean<GooglePayApplyBean>> applyChargeTelFeeGp(@Query("num")String num, @Query("code")String code);

    @POST("bills/payResponseGp")
    @HTTPS
    Call<ResponseBean<AliPayResultBean>> submitGooglePayResponse(@Body GooglePayResponseBean googlePayResponseBean);

    @POST("bills/productBuyWithCoin")
    @HTTPS
    Call<ResponseBean<AliPayResultBean>> buyProductWithCoin(@Body ProductBuyBean productBuyBean);

    @POST("bills/productBuyApplicationsGp")
    @HTTPS
    Call<ResponseBean<GooglePayApplyBean>> applyProductBuyGp(@Body ProductBuyBean productBuyBean);

    @POST("bills/telFeeList")
    @HTTPS
    Call<ResponseBean<PhoneNumChargeInfoBean>> getPhoneFeeList(@Query("num")String num);

    /**
     * Takes the same GooglePayResponseBean as submitGooglePayResponse but posts it to the separate
     * payResponseTest path.
     */
    @POST("bills/payResponseTest")
    @HTTPS
    Call<ResponseBean<AliPayResultBean>> submitPayResponseTest(@Body GooglePayResponseBean googlePayResponseBean);
}

/*
 * Declares the Retrofit calls for browsing products and their periods: a filtered product list, a
 * period found by product id or by period id, a period's buy records, a product's winners and a
 * period's remaining times. Listings post a ProductFilterBean or a PagerBean as the body.
 */
package com.jalmerix.api.service;

import com.jalmerix.api.bean.PagerBean;
import com.jalmerix.api.bean.ProductBean;
import com.jalmerix.api.bean.ProductFilterBean;
import com.jalmerix.api.bean.ProductOrderBean;
import com.jalmerix.api.bean.ResponseBean;
import com.jalmerix.api.bean.WinnerInfoBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ProductApi {

    @POST("products")
    Call<ResponseBean<List<ProductBean>>> filterProducts(@Body ProductFilterBean body);

    /**
     * Finds a period from a product id given as a query value, whereas getProductPeriod takes a
     * period id in the path.
     */
    @GET("products/periods")
    Call<ResponseBean<ProductBean>> getProductPeriodByProd(@Query("prodId")String prodId);

    @GET("products/periods/{productPeriodId}")
    Call<ResponseBean<ProductBean>> getProductPeriod(@Path("productPeriodId")String productPeriodId);

    @POST("products/periods/{productPeriodId}/buy_records")
    Call<ResponseBean<List<ProductOrderBean>>> getProductBuyRecords(@Path("productPeriodId")String productPeriodId, @Body PagerBean pager);

    @POST("products/{prodId}/lotteries")
    Call<ResponseBean<List<WinnerInfoBean>>> getProductWinners(@Path("prodId")String prodId, @Body PagerBean pagerBean);

    @GET("products/periods/{productPeriodId}/times_left")
    Call<ResponseBean<Integer>> getTimesLeft(@Path("productPeriodId") String productPeriodId);
}

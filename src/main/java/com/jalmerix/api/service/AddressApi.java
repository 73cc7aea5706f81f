/*
 * Declares Retrofit calls that create, modify and delete an address. Save and modify post an
 * AddressIndoBean as the body and receive one back inside a ResponseBean.
 */
package com.jalmerix.api.service;

import com.jalmerix.api.bean.AddressIndoBean;
import com.jalmerix.api.bean.ResponseBean;
import com.jalmerix.api.bean.ResultBean;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface AddressApi {

    @POST("address") Call<ResponseBean<AddressIndoBean>>saveAddress(@Body AddressIndoBean address);
    @POST("address/modify") Call<ResponseBean<AddressIndoBean>>modifyAddress(@Body AddressIndoBean address);
    /**
     * The id is placed in the URL path, so this POST sends no body.
     */
    @POST("address/del/{id}") Call<ResponseBean<ResultBean>>deleteAddress(@Path("id")String id);
}

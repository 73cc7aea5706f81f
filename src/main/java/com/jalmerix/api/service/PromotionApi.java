/*
 * Declares one untagged Retrofit GET that fetches the promotions as a list of
 * PromotionListItemBean entries.
 */
package com.jalmerix.api.service;

import com.jalmerix.api.bean.PromotionListItemBean;
import com.jalmerix.api.bean.ResponseBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

public interface PromotionApi {

    @GET("promotions")
    Call<ResponseBean<List<PromotionListItemBean>>> getPromotions();
}

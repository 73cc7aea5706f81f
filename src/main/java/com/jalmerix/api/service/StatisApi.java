package com.jalmerix.api.service;

import com.jalmerix.api.bean.GenericStatisItemBean;
import com.jalmerix.api.bean.ResponseBean;
import com.jalmerix.api.bean.ResultBean;
import com.jalmerix.api.common.HTTPS;

import rx.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Returns a_2 rather than Retrofit's Call, so callers must use that type's API.
 */
public interface StatisApi {

    @POST("genericStatis")
    @HTTPS
    Observable<ResponseBean<ResultBean>> postGenericStatis(@Body List<GenericStatisItemBean> items);

}

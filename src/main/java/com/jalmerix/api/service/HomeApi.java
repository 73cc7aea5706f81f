/*
 * Declares the Retrofit GET calls used by the start and home views: welcome-screen info, slide
 * images for the home and vip views, lottery broadcasts, and the app-version check. None of them
 * carries the @HTTPS tag.
 */
package com.jalmerix.api.service;

import com.jalmerix.api.bean.AppVersionBean;
import com.jalmerix.api.bean.HrefBean;
import com.jalmerix.api.bean.ImageBean;
import com.jalmerix.api.bean.ResponseBean;
import com.jalmerix.api.bean.WelcomeScreenInfoBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface HomeApi {

    @GET("wel_scr_info")
    Call<ResponseBean<List<WelcomeScreenInfoBean>>> getWelcomeScreenInfo(@Query("timestamp")long timestamp);

    @GET("home_view_slide_images")
    Call<ResponseBean<List<ImageBean>>> getHomeSlideImages();

    @GET("lottery_broadcasts")
    Call<ResponseBean<List<HrefBean>>> getLotteryBroadcasts(@Query("limit")int limit);

    @GET("vip_slide_images")
    Call<ResponseBean<List<ImageBean>>> getVipSlideImages();

    @GET("app_update")
    Call<ResponseBean<AppVersionBean>> getAppVersion();
}

/*
 * Declares one HTTPS-tagged Retrofit POST that sends a PagerBean to pick a page and receives that
 * page as a list of FeedbackMessageBean items.
 */
package com.jalmerix.api.service;

import com.jalmerix.api.bean.FeedbackMessageBean;
import com.jalmerix.api.bean.PagerBean;
import com.jalmerix.api.bean.ResponseBean;
import com.jalmerix.api.common.HTTPS;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface FeedbackApi {

    @POST("get_feedback_msg")
    @HTTPS
    Call<ResponseBean<List<FeedbackMessageBean>>> getFeedbackMessages(@Body PagerBean pagerBean);
}

/*
 * Declares two Retrofit GET calls. One lists the images of a group whose id is in the path; the
 * other resolves an image name, sent as a query value, to a URL string.
 */
package com.jalmerix.api.service;

import com.jalmerix.api.bean.ImageBean;
import com.jalmerix.api.bean.ResponseBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ImageApi {

    @GET("image/groups/{groupId}")
    Call<ResponseBean<List<ImageBean>>> getImageGroup(@Path("groupId")String groupId);

    @GET("image/url")
    Call<ResponseBean<String>> getImageUrl(@Query("imageName")String imageName);
}

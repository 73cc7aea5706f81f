/*
 * Declares the HTTPS-tagged Retrofit calls for user accounts and their orders: password and
 * third-party logins, registration, profile edits, phone verification, addresses, shipping
 * confirmation, bill history, orders, shares, lotteries, invites, vip status and feedback. Listing
 * calls post a PagerBean as the body to select a page. Single-value edits send their arguments as
 * query parameters even on POST. Several listings come in pairs: one takes no user id, and the
 * other puts a userId in the path.
 */
package com.jalmerix.api.service;

import com.jalmerix.api.bean.AddressIndoBean;
import com.jalmerix.api.bean.FacebookLoginBean;
import com.jalmerix.api.bean.OrderDetailBean;
import com.jalmerix.api.bean.PagerBean;
import com.jalmerix.api.bean.RechargeRecordBean;
import com.jalmerix.api.bean.RegistBean;
import com.jalmerix.api.bean.ResponseBean;
import com.jalmerix.api.bean.ResultBean;
import com.jalmerix.api.bean.ShareOrderBean;
import com.jalmerix.api.bean.SmsResultBean;
import com.jalmerix.api.bean.StringBean;
import com.jalmerix.api.bean.TwitterLoginBean;
import com.jalmerix.api.bean.UserBean;
import com.jalmerix.api.bean.UserBuyProductBean;
import com.jalmerix.api.bean.UserInviteResultBean;
import com.jalmerix.api.bean.UserOrderBean;
import com.jalmerix.api.bean.VipStatusBean;
import com.jalmerix.api.common.HTTPS;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface OrderApi2 {

    @POST("users/login")
    @HTTPS
    Call<ResponseBean<UserBean>> loginUser(@Body RegistBean user);

    @POST("users/facebook_login")
    @HTTPS
    Call<ResponseBean<UserBean>> loginWithFacebook(@Body FacebookLoginBean body);

    @POST("users/twitter_login")
    @HTTPS
    Call<ResponseBean<UserBean>> loginWithTwitter(@Body TwitterLoginBean body);

    @POST("users/regist")
    @HTTPS
    Call<ResponseBean<UserBean>> registerUser(@Body RegistBean user);

    @GET("users/currentUser")
    @HTTPS
    Call<ResponseBean<UserBean>> getCurrentUser();

    @POST("users/modify_nickname")
    @HTTPS
    Call<ResponseBean<ResultBean>> modifyNickname(@Query("nickname")String nickname);

    @POST("users/modify_avatar")
    @HTTPS
    Call<ResponseBean<ResultBean>> modifyAvatar(@Query("avatarId")String avatarId);

    @POST("users/modify_phone")
    @HTTPS
    Call<ResponseBean<ResultBean>> modifyPhone(@Query("phone")String phone, @Query("verifyCode")String verifyCode);

    @POST("users/modify_password")
    @HTTPS
    Call<ResponseBean<ResultBean>> modifyPassword(@Query("password")String password, @Query("originalPassword")String originalPassword);

    /**
     * Unlike modifyPassword, this takes a phone number and verifyCode instead of the original
     * password.
     */
    @POST("users/reset_password")
    @HTTPS
    Call<ResponseBean<ResultBean>> resetPassword(@Query("password")String password, @Query("phone")String phone, @Query("verifyCode")String verifyCode);

    /**
     * type is a free string, and this interface does not restrict its values.
     */
    @POST("users/verify_code")
    @HTTPS
    Call<ResponseBean<SmsResultBean>> sendVerifyCode(@Query("phone")String phone, @Query("type")String type);

    @GET("users/address")
    @HTTPS
    Call<ResponseBean<List<AddressIndoBean>>> getUserAddresses();

    @POST("shipOrders/confirmReceived")
    @HTTPS
    Call<ResponseBean<ResultBean>> confirmReceived(@Query("orderId")String orderId);

    /**
     * Both ids travel in the query string, and no body is sent.
     */
    @POST("shipOrders/confirmAddress")
    @HTTPS
    Call<ResponseBean<ResultBean>> confirmAddress(@Query("orderId")String orderId, @Query("addressId")String addressId);

    /**
     * Both bill listings post the same PagerBean and return RechargeRecordBean lists. They differ
     * only in path: bills/fee versus bills.
     */
    @POST("users/self/bills/fee")
    @HTTPS
    Call<ResponseBean<List<RechargeRecordBean>>> getSelfBillFees(@Body PagerBean pager);

    @POST("users/self/bills")
    @HTTPS
    Call<ResponseBean<List<RechargeRecordBean>>> getSelfBills(@Body PagerBean pager);

    @POST("users/status/{status}/orders")
    @HTTPS
    Call<ResponseBean<List<UserOrderBean>>> getOrdersByStatus(@Path("status")String status, @Body PagerBean pager);

    /**
     * Path parameters are bound by name, so the argument order (status before userId) need not
     * match their order in the URL.
     */
    @POST("users/{userId}/status/{status}/orders")
    @HTTPS
    Call<ResponseBean<List<UserOrderBean>>> getUserOrdersByStatus(@Path("status")String status, @Path("userId")String userId, @Body PagerBean pager);

    /**
     * Despite being a POST, it sends no body; the orderGroupId in the path selects the order.
     */
    @POST("users/orders/{orderGroupId}/orderDetail")
    @HTTPS
    Call<ResponseBean<OrderDetailBean>> getOrderDetail(@Path("orderGroupId")String orderGroupId);

    /**
     * Uses the same orderGroupId path key as getOrderDetail but returns a UserBuyProductBean.
     */
    @POST("users/products/{orderGroupId}/raiderOrders")
    @HTTPS
    Call<ResponseBean<UserBuyProductBean>> getRaiderOrders(@Path("orderGroupId")String orderGroupId);

    @POST("users/order_shares")
    @HTTPS
    Call<ResponseBean<List<ShareOrderBean>>> getOrderShares(@Body PagerBean pager);

    @POST("users/{userId}/order_shares")
    @HTTPS
    Call<ResponseBean<List<ShareOrderBean>>> getUserOrderShares(@Path("userId")String userId, @Body PagerBean pager);

    @POST("users/lotteries")
    @HTTPS
    Call<ResponseBean<List<UserOrderBean>>> getUserLotteries(@Body PagerBean pager);

    @POST("users/{userId}/lotteries")
    @HTTPS
    Call<ResponseBean<List<UserOrderBean>>> getUserLotteriesById(@Path("userId")String userId, @Body PagerBean pager);

    /**
     * The server's answer comes back as a raw String inside ResponseBean, not as a typed bean.
     */
    @GET("users/lotteries/checkNewLottery")
    @HTTPS
    Call<ResponseBean<String>> checkNewLottery();

    /**
     * The body is a single StringBean, whereas the Facebook and Twitter logins each use their own
     * bean type.
     */
    @POST("users/gPlus_login")
    @HTTPS
    Call<ResponseBean<UserBean>> loginWithGPlus(@Body StringBean ci);

    /**
     * unbindWechat and bindPhoneForce take no arguments and reply with a UserBean.
     */
    @POST("users/unbind_wechat")
    @HTTPS
    Call<ResponseBean<UserBean>> unbindWechat();

    @POST("users/invite")
    @HTTPS
    Call<ResponseBean<UserInviteResultBean>> inviteUser(@Query("inviteCode")String inviteCode);

    @POST("users/force_bind_phone_num")
    @HTTPS
    Call<ResponseBean<UserBean>> bindPhoneForce();

    @POST("users/add_phone_info")
    @HTTPS
    Call<ResponseBean<UserBean>> addPhoneInfo(@Query("phone")String phone, @Query("verifyCode")String verifyCode);

    @GET("users/vipExpireTime")
    @HTTPS
    Call<ResponseBean<VipStatusBean>> getVipExpireTime();

    /**
     * userId is passed explicitly as a query value, together with the content text.
     */
    @POST("users/feedbacks")
    @HTTPS
    Call<ResponseBean<ResultBean>> submitFeedback(@Query("userId")String userId, @Query("content")String content);
}

/*
 * Declares the user account operations: login and registration, SMS codes, password, phone and
 * profile changes, orders, invites, red pockets and avatars. All but three return a Task for the
 * caller to subscribe to. getUserStorage, saveUser and clearUser act directly and, like
 * modifyAvatar and refreshUser, take a Context.
 */
package com.app.milier.repository;

import android.content.Context;
import android.graphics.Bitmap;

import com.app.milier.bean.UserPersisten;
import com.app.milier.common.Task;
import com.jalmerix.api.bean.FacebookLoginBean;
import com.jalmerix.api.bean.OrderDetailBean;
import com.jalmerix.api.bean.RedPocketBean;
import com.jalmerix.api.bean.RegistBean;
import com.jalmerix.api.bean.ResultBean;
import com.jalmerix.api.bean.SmsResultBean;
import com.jalmerix.api.bean.UserBean;
import com.jalmerix.api.bean.UserBuyProductBean;
import com.jalmerix.api.bean.UserInviteResultBean;
import com.jalmerix.api.bean.VipStatusBean;

import java.util.List;

public interface UserRepository {
    
    UserPersisten getUserStorage(Context context);
    
    Task<VipStatusBean> getVipStatus();
    
    /**
     * Sets the preset avatar, then stores the refreshed user through this context.
     */
    Task<Void> modifyAvatar(Context context, String avatarId);
    
    Task<OrderDetailBean> getOrderDetail(String orderID);
    
    Task<ResultBean> confirmReceived(String orderId);
    
    Task<UserInviteResultBean> inviteUser(String inviteCode);
    
    Task<UserBean> getCurrentUser();
    
    Task<UserBean> registerWithInvite(RegistBean bean);
    
    Task<ResultBean> modifyPassword(String password, String originalPassword);
    
    /**
     * saveUser and clearUser return nothing, so their completion is not reported through a Task.
     */
    void saveUser(Context context, UserBean item);
    
    void clearUser(Context context);
    
    Task<UserBean> addPhoneInfo(String phone, String verifyCode);
    
    Task<UserBean> loginUser(RegistBean bean);
    
    /**
     * Like modifyAvatar, this yields Task<Void>, so subscribers get no value, only completion.
     */
    Task<Void> refreshUser(Context context);
    
    Task<ResultBean> resetPassword(String password, String phone, String verifyCode);
    
    /**
     * The four SMS senders each take only a phone number and yield an SmsResultBean.
     */
    Task<SmsResultBean> sendSmsCode(String phone);
    
    Task<SmsResultBean> sendBindSmsCode(String phone);
    
    Task<SmsResultBean> sendForgotPasswordSms(String phone);
    
    Task<SmsResultBean> sendModifyPhoneCode(String phone);
    
    Task<ResultBean> updateProfile(String userId, String content);
    
    Task<ResultBean> modifyPhone(String phone, String verifyCode);
    
    Task<UserBean> unbindWechat();
    
    Task<String> checkNewLottery();
    
    Task<ResultBean> submitFeedback(String userId, String content);
    
    Task<UserBuyProductBean> getRaiderOrders(String orderGroupId);
    
    /**
     * Takes both the image path and a Bitmap, and yields only a Boolean.
     */
    Task<Boolean> uploadAvatar(String imagepath, Bitmap bitmap);
    
    Task<ResultBean> modifyNickname(String nickname);
    
    Task<UserBean> loginWithFacebook(FacebookLoginBean bean);
    
    Task<List<RedPocketBean>> catchRedPocketByKey(String redPocketKey);
}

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

/**
 * Only getUserStorage, saveUser and clearUser run synchronously. Every other call returns a Task.
 */
public interface UserRepository {
    
    UserPersisten getUserStorage(Context context);
    
    Task<VipStatusBean> getVipStatus();
    
    /**
     * Sends the push token string s for the user tied to this context.
     */
    Task<Void> uploadPushToken(Context context, String s);
    
    Task<OrderDetailBean> getOrderDetail(String orderID);
    
    Task<ResultBean> cancelOrder(String orderID);
    
    Task<UserInviteResultBean> getInviteInfo(String userId);
    
    Task<UserBean> getCurrentUser();
    
    Task<UserBean> registerWithInvite(RegistBean bean);
    
    Task<ResultBean> bindInviteCode(String userid,String invitecode);
    
    /**
     * Stores the user locally through the given context. clearUser removes that stored user.
     */
    void saveUser(Context context, UserBean item);
    
    void clearUser(Context context);
    
    Task<UserBean> loginWithPassword(String username, String password);
    
    Task<UserBean> register(RegistBean bean);
    
    Task<Void> logout(Context context);
    
    Task<ResultBean> verifySmsCode(String phone, String smscode, String type);
    
    Task<SmsResultBean> sendSmsCode(String field);
    
    Task<SmsResultBean> sendForgotPasswordSms(String field);
    
    Task<SmsResultBean> sendBindSmsCode(String field);
    
    Task<SmsResultBean> sendVoiceCode(String field);
    
    Task<ResultBean> updateProfile(String field, String text);
    
    Task<ResultBean> resetPassword(String phone, String password);
    
    Task<UserBean> refreshUser();
    
    Task<String> getLoginToken();
    
    Task<ResultBean> submitFeedback(String feedback, String contact);
    
    Task<UserBuyProductBean> getUserBuyProduct(String productId);
    
    /**
     * Takes both the image path and the decoded bitmap.
     */
    Task<Boolean> uploadAvatar(String imagepath, Bitmap bitmap);
    
    Task<ResultBean> unbindThirdParty(String authType);
    
    /**
     * Signs in using the data carried in the Facebook login bean.
     */
    Task<UserBean> loginWithFacebook(FacebookLoginBean bean);
    
    Task<List<RedPocketBean>> getUserRedPockets(String status);
}

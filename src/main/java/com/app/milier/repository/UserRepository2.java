/*
 * Implements UserRepository: account, order and profile requests, plus the locally stored
 * signed-in user. Most methods build OrderApi2 from RetrofitManager.createAltService and wrap one
 * call in a Task with CallUtil.fromCall. getUserStorage, saveUser and clearUser keep at most one
 * UserPersisten row through DaoMaster, and they mirror the sign-in state into AppState.signedIn
 * and AppState.phone. refreshUser chains fetchCurrentUser into saveUser, and modifyAvatar chains
 * its own request into refreshUser, so a new avatar reaches the local row only after both requests
 * succeed. A Handler delivers queued results to the one-shot callback field.
 */
package com.app.milier.repository;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.app.milier.bean.DaoMaster;
import com.app.milier.bean.UserPersisten;
import com.app.milier.bean.UserPersistenDao;
import com.app.milier.common.DatabaseHelper;
import com.app.milier.common.ResultSubscriber;
import com.app.milier.common.Task;
import com.app.milier.utils.AppState;
import com.app.milier.utils.CallUtil;
import com.app.milier.utils.RetrofitManager;
import com.jalmerix.api.bean.FacebookLoginBean;
import com.jalmerix.api.bean.OrderDetailBean;
import com.jalmerix.api.bean.RedPocketBean;
import com.jalmerix.api.bean.RegistBean;
import com.jalmerix.api.bean.ResultBean;
import com.jalmerix.api.bean.SmsResultBean;
import com.jalmerix.api.bean.StringBean;
import com.jalmerix.api.bean.TwitterLoginBean;
import com.jalmerix.api.bean.UserBean;
import com.jalmerix.api.bean.UserBuyProductBean;
import com.jalmerix.api.bean.UserInviteResultBean;
import com.jalmerix.api.bean.VipStatusBean;
import com.jalmerix.api.service.OrderApi2;
import com.jalmerix.api.service.RedPocketApi;

import java.io.Serializable;
import java.util.List;

public class UserRepository2 implements UserRepository {
    /**
     * One-shot receiver for the Handler below. It must be set before a message with what 0 or -1
     * arrives, because handleMessage dereferences it and then clears it.
     */
    private ResultSubscriber<Boolean> callback;
    /**
     * Built with the no-argument Handler constructor, so it runs on the Looper of the thread that
     * creates this repository, and that thread must have a Looper.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // A what of 0 carries a boolean under the key result. The callback then gets
                // onSuccess and onFinish, in that order.
                case 0:
                    Bundle bundle = msg.getData();
                    boolean result = bundle.getBoolean("result");
                    callback.onSuccess(result);
                    callback.onFinish();
                    callback = null;
                    break;
                // A what of -1 carries a Throwable stored as a Serializable under the key error,
                // and the cast assumes nothing else is stored there. Any other what value is
                // ignored and leaves callback in place.
                case -1:
                    Serializable s = msg.getData().getSerializable("error");
                    Throwable error = (Throwable) s;
                    callback.onError(error);
                    callback.onFinish();
                    callback = null;
                    break;
            }
        }
    };

    public @Override
    UserPersisten getUserStorage(Context context) {
        DatabaseHelper dbHelper = new DatabaseHelper(context, null);
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        DaoMaster daoMaster = new DaoMaster(database);
        UserPersistenDao dao = daoMaster.newSession().getUserPersistenDao();
        // Returns null when no user is stored. The delete-then-insert in saveUser keeps this query
        // at one row.
        UserPersisten userPersisten = dao.queryBuilder().unique();
        dbHelper.close();
        return userPersisten;
    }

    @Override
    public Task<SmsResultBean> sendSmsCode(String phone) {
        final OrderApi2 apiService = RetrofitManager.createAltService(OrderApi2.class);
        // sendSmsCode, sendModifyPhoneCode, sendBindSmsCode and sendForgotPasswordSms all call
        // sendVerifyCode. Only the second argument differs: REG, MODIFY_PHONE, BIND_PHONE or
        // REST_PASSWORD.
        return CallUtil.fromCall(apiService.sendVerifyCode(phone, "REG"));
    }

    @Override
    public void clearUser(Context context) {
        DatabaseHelper dbHelper = new DatabaseHelper(context, null);
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(database);
        UserPersistenDao dao = daoMaster.newSession().getUserPersistenDao();
        // The rows are deleted before AppState is reset, so code that reads AppState.signedIn sees
        // false only once the table is empty.
        dao.deleteAll();
        dbHelper.close();

        AppState.signedIn = false;
        AppState.phone = null;
    }

    @Override
    public Task<Boolean> uploadAvatar(String userId, Bitmap avatar) {
        return null;
    }

    /**
     * The social logins each post their bean to a matching OrderApi2 method and return the
     * UserBean. None of them stores it; the local row changes only when saveUser is called.
     */
    public Task<UserBean> loginWithGPlus(StringBean sb) {
        final OrderApi2 apiService = RetrofitManager.createAltService(OrderApi2.class);
        return CallUtil.fromCall(apiService.loginWithGPlus(sb));
    }

    public Task<UserBean> loginTwitter(TwitterLoginBean twb) {
        final OrderApi2 apiService = RetrofitManager.createAltService(OrderApi2.class);
        return CallUtil.fromCall(apiService.loginWithTwitter(twb));
    }

    @Override
    public Task<UserBean> addPhoneInfo(String phone, String verifyCode) {
        final OrderApi2 apiService = RetrofitManager.createAltService(OrderApi2.class);
        // addPhoneInfo returns the updated UserBean but does not write it to the local row.
        return CallUtil.fromCall(apiService.addPhoneInfo(phone, verifyCode));
    }

    @Override
    public Task<UserBean> loginWithFacebook(FacebookLoginBean fb) {
        final OrderApi2 apiService = RetrofitManager.createAltService(OrderApi2.class);
        return CallUtil.fromCall(apiService.loginWithFacebook(fb));
    }

    @Override
    public Task<UserBean> loginUser(RegistBean registBean) {
        final OrderApi2 apiService = RetrofitManager.createAltService(OrderApi2.class);
        return CallUtil.fromCall(apiService.loginUser(registBean));
    }


    @Override
    public Task<ResultBean> modifyPhone(String phone, String verifyCode) {
        final OrderApi2 apiService = RetrofitManager.createAltService(OrderApi2.class);
        // modifyPhone leaves AppState.phone and the stored row unchanged. A later refreshUser or
        // saveUser updates them.
        return CallUtil.fromCall(apiService.modifyPhone(phone, verifyCode));
    }

    @Override
    public Task<ResultBean> resetPassword(String password, String phone, String verifyCode) {
        final OrderApi2 apiService = RetrofitManager.createAltService(OrderApi2.class);
        return CallUtil.fromCall(apiService.resetPassword(password, phone, verifyCode));
    }

    @Override
    public void saveUser(Context context, UserBean user) {
        // clearUser runs first, so AppState reads signed out until the insert below finishes. If
        // the insert throws, it stays signed out.
        clearUser(context);

        // Eleven UserBean fields are copied, and coin is stored through setMiCoin. Any other
        // UserBean field is not kept locally.
        UserPersisten persisten = new UserPersisten();
        persisten.setUserId(user.userId);
        persisten.setNickcname(user.nickname);
        persisten.setPhone(user.phone);
        persisten.setIsVip(user.isVip);
        persisten.setAvatarId(user.avatarId);
        persisten.setMiCoin(user.coin);
        persisten.setPoint(user.point);
        persisten.setIsWechatBinded(user.isWeChatBinded);
        persisten.setThirdType(user.thirdType);
        persisten.setSex(user.sex);
        persisten.setInviteCode(user.inviteCode);

        DatabaseHelper dbHelper = new DatabaseHelper(context, null);
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(database);
        UserPersistenDao dao = daoMaster.newSession().getUserPersistenDao();
        // The table is emptied again on this connection before the insert, which keeps the
        // unique() query in getUserStorage at one row.
        dao.deleteAll();
        dao.insert(persisten);

        dbHelper.close();

        // AppState.phone takes user.phone exactly as given, including null.
        AppState.signedIn = true;
        AppState.phone = user.phone;
    }

    @Override
    public Task<UserBean> getCurrentUser() {
        final OrderApi2 apiService = RetrofitManager.createAltService(OrderApi2.class);
        // Same endpoint as fetchCurrentUser. refreshUser calls fetchCurrentUser, not this method.
        return CallUtil.fromCall(apiService.getCurrentUser());
    }

    public Task<UserBean> forceBindPhone() {
        final OrderApi2 apiService = RetrofitManager.createAltService(OrderApi2.class);
        return CallUtil.fromCall(apiService.bindPhoneForce());
    }

    @Override
    public Task<UserBean> registerWithInvite(RegistBean registBean) {
        final OrderApi2 apiService = RetrofitManager.createAltService(OrderApi2.class);
        // Sends the RegistBean to registerUser, while loginUser sends the same bean type to the
        // loginUser endpoint.
        return CallUtil.fromCall(apiService.registerUser(registBean));
    }

    @Override
    public Task<String> checkNewLottery() {
        final OrderApi2 apiService = RetrofitManager.createAltService(OrderApi2.class);
        return CallUtil.fromCall(apiService.checkNewLottery());
    }

    @Override
    public Task<SmsResultBean> sendModifyPhoneCode(String phone) {
        final OrderApi2 apiService = RetrofitManager.createAltService(OrderApi2.class);
        return CallUtil.fromCall(apiService.sendVerifyCode(phone, "MODIFY_PHONE"));
    }

    @Override
    public Task<ResultBean> confirmReceived(String orderId) {
        final OrderApi2 apiService = RetrofitManager.createAltService(OrderApi2.class);
        return CallUtil.fromCall(apiService.confirmReceived(orderId));
    }

    @Override
    public Task<ResultBean> modifyPassword(String password, String originalPassword) {
        final OrderApi2 apiService = RetrofitManager.createAltService(OrderApi2.class);
        // The arguments pass through in the same order: the new password first, then the original.
        return CallUtil.fromCall(apiService.modifyPassword(password, originalPassword));
    }

    @Override
    public Task<ResultBean> modifyNickname(String nickname) {
        final OrderApi2 apiService = RetrofitManager.createAltService(OrderApi2.class);
        return CallUtil.fromCall(apiService.modifyNickname(nickname));
    }

    @Override
    public Task<UserBean> unbindWechat() {
        final OrderApi2 apiService = RetrofitManager.createAltService(OrderApi2.class);
        // Returns the UserBean after unbinding, without storing it locally.
        return CallUtil.fromCall(apiService.unbindWechat());
    }


    @Override
    public Task<SmsResultBean> sendBindSmsCode(String phone) {
        final OrderApi2 apiService = RetrofitManager.createAltService(OrderApi2.class);
        return CallUtil.fromCall(apiService.sendVerifyCode(phone, "BIND_PHONE"));
    }

    @Override
    public Task<ResultBean> updateProfile(final String gender, final String nickname) {
        final OrderApi2 apiService = RetrofitManager.createAltService(OrderApi2.class);
        return CallUtil.fromCall(apiService.submitFeedback(gender, nickname));
    }

    /**
     * Chains two requests. The modifyAvatar call runs first, and refreshUser(context) starts only if
     * it succeeds. An error from either stage is passed to the subscriber.
     */
    @Override
    public Task<Void> modifyAvatar(final Context context, final String avatarId) {
        // The service is created once per modifyAvatar call and shared by every subscribe on the
        // returned Task.
        final OrderApi2 apiService = RetrofitManager.createAltService(OrderApi2.class);
        return new Task<Void>() {
            // Both fields stay null until subscribe runs, and refreshTask stays null until the
            // avatar request succeeds.
            Task<ResultBean> resultTask;
            Task<Void> refreshTask;

            @Override
            public void cancel() {
                // Cancels the later stage first. The null checks cover a Task cancelled before
                // subscribe, or before the first stage succeeded.
                if (refreshTask != null) {
                    refreshTask.cancel();
                }
                if (resultTask != null) {
                    resultTask.cancel();
                }
            }

            @Override
            public void subscribe(final ResultSubscriber<Void> subscriber) {
                // Each subscribe starts a new avatar request and overwrites resultTask, so cancel
                // reaches only the most recent one.
                resultTask = CallUtil.fromCall(apiService.modifyAvatar(avatarId));
                resultTask.subscribe(new ResultSubscriber<ResultBean>() {

                    // The ResultBean is not inspected; reaching onSuccess is enough to start the
                    // refresh.
                    @Override
                    public void onSuccess(ResultBean data) {
                        // refreshTask is created inside the success callback. A cancel before this
                        // point can therefore only reach resultTask.
                        refreshTask = refreshUser(context);
                        refreshTask.subscribe(new ResultSubscriber<Void>() {
                                                 @Override
                                                 public void onSuccess(Void v) {
                                                     // The outer subscriber gets one success with null,
                                                     // and only after refreshUser has saved the user row.
                                                     subscriber.onSuccess(null);
                                                     subscriber.onFinish();
                                                 }

                                                 @Override
                                                 public void onError(Throwable ex) {
                                                     subscriber.onError(ex);
                                                     subscriber.onFinish();
                                                 }
                                             }
                        );

                    }

                    @Override
                    public void onError(Throwable ex) {
                        // Errors from the avatar request go straight to the subscriber, followed
                        // by onFinish, in the same way as errors from the refresh stage.
                        subscriber.onError(ex);
                        subscriber.onFinish();
                    }
                });

            }
        };
    }

    @Override
    public Task<ResultBean> submitFeedback(String userId, String content) {
        final OrderApi2 apiService = RetrofitManager.createAltService(OrderApi2.class);
        return CallUtil.fromCall(apiService.submitFeedback(userId, content));
    }

    public Task<ResultBean> confirmAddress(String orderId, String addressId) {
        final OrderApi2 apiService = RetrofitManager.createAltService(OrderApi2.class);
        return CallUtil.fromCall(apiService.confirmAddress(orderId, addressId));
    }

    public Task<UserBean> fetchCurrentUser() {
        final OrderApi2 apiService = RetrofitManager.createAltService(OrderApi2.class);
        return CallUtil.fromCall(apiService.getCurrentUser());
    }

    /**
     * Fetches the current user and writes it through saveUser, which also updates AppState. The
     * subscriber gets onSuccess(null) only after that write, and an error leaves local state
     * unchanged.
     */
    @Override
    public Task<Void> refreshUser(final Context context) {
        return new Task<Void>() {
            private Task<UserBean> userTask;

            @Override
            public void cancel() {
                if (userTask != null) {
                    userTask.cancel();
                }
            }

            @Override
            public void subscribe(final ResultSubscriber<Void> subscriber) {
                // userTask is replaced on every subscribe, so cancel acts only on the latest
                // request.
                userTask = fetchCurrentUser();
                userTask.subscribe(new ResultSubscriber<UserBean>() {
                    @Override
                    public void onSuccess(UserBean data) {
                        // saveUser runs inside this callback, on whatever thread the Task delivers
                        // results, so the database writes happen on that thread.
                        saveUser(context, data);
                        subscriber.onSuccess(null);
                        subscriber.onFinish();
                    }

                    @Override
                    public void onError(Throwable ex) {
                        subscriber.onError(ex);
                        subscriber.onFinish();
                    }
                });
            }
        };
    }

    @Override
    public Task<UserBuyProductBean> getRaiderOrders(String orderGroupId) {
        final OrderApi2 apiService = RetrofitManager.createAltService(OrderApi2.class);
        return CallUtil.fromCall(apiService.getRaiderOrders(orderGroupId));
    }

    @Override
    public Task<OrderDetailBean> getOrderDetail(String orderId) {
        final OrderApi2 apiService = RetrofitManager.createAltService(OrderApi2.class);
        return CallUtil.fromCall(apiService.getOrderDetail(orderId));
    }

    @Override
    public Task<UserInviteResultBean> inviteUser(String inviteCode) {
        final OrderApi2 apiService = RetrofitManager.createAltService(OrderApi2.class);
        return CallUtil.fromCall(apiService.inviteUser(inviteCode));
    }

    @Override
    public Task<VipStatusBean> getVipStatus() {
        final OrderApi2 apiService = RetrofitManager.createAltService(OrderApi2.class);
        // getVipStatus maps to the getVipExpireTime endpoint and returns its VipStatusBean.
        return CallUtil.fromCall(apiService.getVipExpireTime());
    }

    public int getUserId(final Context context) {
        UserPersisten userPersisten = getUserStorage(context);
        // 0 means no user is stored. The stored id is converted with intValue().
        return userPersisten != null ? userPersisten.getUserId().intValue() : 0;
    }

    @Override
    public Task<SmsResultBean> sendForgotPasswordSms(String phone) {
        final OrderApi2 apiService = RetrofitManager.createAltService(OrderApi2.class);
        return CallUtil.fromCall(apiService.sendVerifyCode(phone, "REST_PASSWORD"));
    }

    @Override
    public Task<List<RedPocketBean>> catchRedPocketByKey(String redPocketKey) {
        final RedPocketApi apiService = RetrofitManager.createService(RedPocketApi.class);
        // The only method in this class built on RetrofitManager.createService instead of
        // createAltService.
        return CallUtil.fromCall(apiService.catchRedPocketByKey(redPocketKey));
    }
}

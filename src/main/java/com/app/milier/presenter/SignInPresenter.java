/*
 * Signs the user in either with phone and password ("submit") or with a Facebook access token and
 * user id ("facebook_login"). Either way it stores the returned user and closes the view. Both
 * paths keep their request in pendingRequest so that "view_destroy" can cancel it. A Facebook
 * login for a new account also sends a "signup" analytics event and queues a registration record
 * for upload. An account without a phone number is offered a dialog that leads to phone binding.
 */
package com.app.milier.presenter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.Toast;

import com.app.milier.aladdin.R;
import com.app.milier.config.AppConfig2;
import com.app.milier.bean.DeviceInfo;
import com.app.milier.bean.UserPersisten;
import com.app.milier.common.EventBus;
import com.app.milier.common.ResultSubscriber;
import com.app.milier.common.Task;
import com.app.milier.view.SignInView;
import com.app.milier.repository.DeviceInfoRepository;
import com.app.milier.repository.StatisRepository;
import com.app.milier.repository.UserRepository;
import com.app.milier.repository.UserRepository2;
import com.app.milier.ui.activity.EditPhoneActivity;
import com.app.milier.ui.component.JalmerixAlertDialog;
import com.app.milier.utils.LogUtil;
import com.app.milier.utils.UploadDataServiceUtil;
import com.app.milier.utils.ToastUtil;
import com.app.milier.utils.Validator;
import com.jalmerix.api.bean.FacebookLoginBean;
import com.jalmerix.api.bean.RegistBean;
import com.jalmerix.api.bean.RegistInfoBean;
import com.jalmerix.api.bean.StatisType;
import com.jalmerix.api.bean.UserBean;
import com.analytics.tracker.Analytics;
import com.squareup.moshi.Moshi;

import java.util.HashMap;
import java.util.Map;

public class SignInPresenter {
    private final SignInView view;
    /**
     * Holds whichever login request was started last; starting a new login replaces the reference.
     */
    private Task<UserBean> pendingRequest;

    public SignInPresenter(final SignInView view) {
        this.view = view;
        view.register("submit", new EventBus.EventListener() {
            @Override
            public void onEvent(String type, Map<String, Object> arg) {
                final String phoneNum = (String) arg.get("phone");
                final String password = (String) arg.get("password");

                // A value whose length falls outside 7 to 11, as Validator.isLengthInRange judges
                // it, only gets the toast. No request is made, and the password is not checked in
                // that case.
                if (!Validator.isLengthInRange(phoneNum, 7, 11)) {
                    ToastUtil.showToast(view.getContext(),
                            view.getContext().getString(R.string.please_input_right_phone_num_or_id),
                            Toast.LENGTH_LONG);
                } else if (Validator.validatePassword(view.getContext(), password)) {
                    final UserRepository userRepository = new UserRepository2();
                    RegistBean registBean = new RegistBean();
                    registBean.phone = phoneNum;
                    registBean.password = password;

                    // The phone/password sign-in goes through loginUser(), which posts users/login.
                    // The server's result code tells the cases apart.
                    pendingRequest = userRepository.loginUser(registBean);

                    // Neither login path wraps its subscriber with AuthErrorUtil, so request
                    // failures arrive directly in onError.
                    pendingRequest.subscribe(new ResultSubscriber<UserBean>() {
                        @Override
                        public void onSuccess(UserBean result) {
                            pendingRequest = null;
                            // Codes 103 and 105 are failures the server reports inside a normal
                            // response. Every other code, not only 0, is treated as a successful
                            // login.
                            if (result.code == 103) {
                                ToastUtil.showToast(view.getContext(),
                                        view.getContext().getString(R.string.wrong_password_and_retry),
                                        Toast.LENGTH_SHORT);
                            } else if (result.code == 105) {
                                ToastUtil.showToast(view.getContext(),
                                        view.getContext().getString(R.string.user_id_not_exist),
                                        Toast.LENGTH_SHORT);
                            } else {
                                SharedPreferences sharedPreferences =
                                        view.getContext().getSharedPreferences("app_status", Context.MODE_PRIVATE);
                                // commit() writes the preference synchronously, so the value is on
                                // disk before view.finish() runs.
                                sharedPreferences.edit().putString("last_phone_num", phoneNum).commit();
                                userRepository.saveUser(view.getContext(), result);
                                view.finish();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            pendingRequest = null;
                            ToastUtil.showOperateFailed(view.getContext(), e);
                        }
                    });
                }
            }
        });
        view.register("facebook_login", new EventBus.EventListener() {
            @Override
            public void onEvent(String type, Map<String, Object> arg) {
                final String token = (String) arg.get("token");
                // token and id are taken from the event map as they are; nothing checks that
                // either is present before the request is sent.
                final String id = (String) arg.get("id");
                FacebookLoginBean facebookLoginBean = new FacebookLoginBean();
                facebookLoginBean.accessToken = token;
                facebookLoginBean.userId = id;

                final UserRepository userRepository = new UserRepository2();

                pendingRequest = userRepository.loginWithFacebook(facebookLoginBean);
                // The Facebook request replaces pendingRequest, so a phone login still running is
                // no longer referenced for cancellation on destroy.
                pendingRequest.subscribe(new ResultSubscriber<UserBean>() {
                    @Override
                    public void onSuccess(final UserBean result) {
                        // A null result ends the callback without finishing the view.
                        if (result != null) {
                            // The user is saved here, before the registration record below reads
                            // the stored user back through getUserStorage, so that read happens
                            // after this save.
                            saveLoginState(result);
                            if (result.isNew) {
                                HashMap<String, String> paramMap = new HashMap<String, String>();
                                paramMap.put("channelId", AppConfig2.getChannelId());
                                paramMap.put("fromWhere", "weChat");
                                // New accounts are counted as a "signup" event with the app's
                                // channel id and a fixed fromWhere value.
                                Analytics.onEvent(view.getContext(), "signup", paramMap);


                                // save regist info
                                StatisRepository statisRepository = new StatisRepository();
                                // Each part defaults to empty, so a missing device record or
                                // stored user still yields a record with empty fields.
                                String channelId = "";
                                String userId = "";
                                String phone = "";
                                DeviceInfoRepository deviceInfoRepository =
                                        new DeviceInfoRepository();
                                DeviceInfo deviceInfo =
                                        deviceInfoRepository.loadDeviceInfo(view.getContext());
                                if (deviceInfo != null) {
                                    channelId = deviceInfo.getChannelId();
                                }
                                UserPersisten userPersisten = new UserRepository2().getUserStorage(view.getContext());
                                if (userPersisten != null) {
                                    userId = userPersisten.getUserId().toString();
                                    phone = userPersisten.getPhone();
                                }
                                // The three values are checked as one concatenated string. A hit
                                // returns from onSuccess, which also skips the phone-binding
                                // dialog and view.finish() further down.
                                if (Validator.containsUnsafeChars(channelId + userId + phone)) {
                                    return;
                                } else {
                                    RegistInfoBean registInfoBean = new RegistInfoBean();
                                    registInfoBean.channelId = channelId;
                                    registInfoBean.phone = phone;
                                    registInfoBean.userId = userId;
                                    // Moshi turns the bean into a JSON string, which is stored
                                    // under StatisType.regist.
                                    String content = new Moshi.Builder().
                                            build().adapter(RegistInfoBean.class).toJson(registInfoBean);
                                    boolean saved = statisRepository.recordStatis(view.getContext(), content, StatisType.regist);
                                    // The upload service starts only when recordStatis reports the
                                    // record as stored.
                                    if (saved) {
                                        LogUtil.logInfo("SignInPresenterImpl", "====saved regist info");
                                        UploadDataServiceUtil.startUploadService();
                                    }
                                }
                            }
                            // An account whose phone is null or empty is offered phone binding.
                            // view.finish() below still runs right after show(), without waiting
                            // for the answer.
                            if (TextUtils.isEmpty(result.phone)) {
                                String reason = view.getContext().
                                        getString(R.string.reason_to_bind_phone_num);
                                new JalmerixAlertDialog(view.getContext(), false, reason, null,
                                        view.getContext().getString(R.string.cancel),
                                        view.getContext().getString(R.string.bind_phone_num),
                                        new JalmerixAlertDialog.ResultCallback() {
                                            @Override
                                            public void onResult(boolean confirmed) {
                                                // The positive button, the second text after
                                                // "cancel", opens the phone-editing screen.
                                                if (confirmed) {
                                                    view.
                                                            getContext().
                                                            startActivity(new Intent(view.getContext(),
                                                                    EditPhoneActivity.class));
                                                }
                                            }
                                        }).show();
                            }
                            view.finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        pendingRequest = null;
                        // Facebook failures show the fetch-failed toast, while the phone path uses
                        // the operate-failed one.
                        ToastUtil.showFetchFailed(view.getContext(), e);
                    }
                });
            }
        });
        view.register("view_destroy", new EventBus.EventListener() {
            @Override
            public void onEvent(String type, Map<String, Object> arg) {
                if (pendingRequest != null) {
                    pendingRequest.cancel();
                }
            }
        });
    }

    /**
     * Stores last_phone_num only when the server returned a phone, so a phone-less account leaves
     * any earlier saved number in place. The user is saved either way.
     */
    private void saveLoginState(UserBean userBean) {
        UserRepository userRepository = new UserRepository2();
        if (userBean.phone != null) {
            SharedPreferences sharedPreferences =
                    view.getContext().getSharedPreferences("app_status", Context.MODE_PRIVATE);
            sharedPreferences.edit().putString("last_phone_num", userBean.phone).commit();
        }
        userRepository.saveUser(view.getContext(), userBean);
    }
}

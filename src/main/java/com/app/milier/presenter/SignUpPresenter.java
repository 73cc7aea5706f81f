/*
 * Runs phone registration. "get_code" asks the server for an SMS verification code and starts the
 * view's countdown. "submit" validates phone, password and code, registers, saves the new user and
 * opens the main screen. After a successful registration it fetches the red pockets tied to the
 * returned key, opens a screen with up to four of them, and stores a registration record for
 * upload. codeRequest and redPocketRequest are each cancelled by a new call and cleared when done,
 * and "view_destroy" cancels the request fields.
 */
package com.app.milier.presenter;

import android.content.Intent;
import android.widget.Toast;

import com.app.milier.aladdin.R;
import com.app.milier.config.AppConfig2;
import com.app.milier.bean.DeviceInfo;
import com.app.milier.bean.UserPersisten;
import com.app.milier.common.EventBus;
import com.app.milier.common.ResultSubscriber;
import com.app.milier.common.Task;
import com.app.milier.view.SignUpView;
import com.app.milier.repository.DeviceInfoRepository;
import com.app.milier.repository.StatisRepository;
import com.app.milier.repository.UserRepository;
import com.app.milier.repository.UserRepository2;
import com.app.milier.ui.activity.MainActivity;
import com.app.milier.ui.activity.RegistRedBagActivity;
import com.app.milier.utils.AuthErrorUtil;
import com.app.milier.utils.LogUtil;
import com.app.milier.utils.ToastUtil;
import com.app.milier.utils.UploadDataServiceUtil;
import com.app.milier.utils.Validator;
import com.jalmerix.api.bean.RedPocketBean;
import com.jalmerix.api.bean.RegistBean;
import com.jalmerix.api.bean.RegistInfoBean;
import com.jalmerix.api.bean.SmsResultBean;
import com.jalmerix.api.bean.StatisType;
import com.jalmerix.api.bean.UserBean;
import com.analytics.tracker.Analytics;
import com.squareup.moshi.Moshi;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignUpPresenter {
    private final SignUpView view;
    private Task<SmsResultBean> codeRequest;
    private Task<UserBean> signUpRequest;
    private Task<List<RedPocketBean>> redPocketRequest;
    /**
     * Sent as "fromWhere" with the signup analytics event. The constructor overwrites the "other"
     * default with the caller's value, null included.
     */
    private String fromWhere = "other";

    public SignUpPresenter(final SignUpView view, String from) {
        this.view = view;
        this.fromWhere = from;
        view.register("get_code", new EventBus.EventListener() {
            @Override
            public void onEvent(String type, Map<String, Object> args) {
                final String phoneNumber = (String) args.get("phone");
                // An invalid number makes no request, and any earlier code request is left running
                // in that case.
                if (Validator.validatePhone(view.getContext(), phoneNumber)) {
                    if (codeRequest != null) {
                        codeRequest.cancel();
                    }
                    final UserRepository userRepository = new UserRepository2();
                    codeRequest = userRepository.sendSmsCode(phoneNumber);
                    codeRequest.subscribe(new ResultSubscriber<SmsResultBean>() {
                        @Override
                        public void onSuccess(SmsResultBean result) {
                            if (result.code == 0) {
                                // Only code 0 starts the countdown; any other code shows a
                                // try-later toast and no countdown.
                                view.startCountdown(20);
                            } else {
                                ToastUtil.showToast(
                                        view.getContext(),
                                        view.getContext().getString(R.string.fetch_security_code_and_try_later),
                                        Toast.LENGTH_SHORT);
                            }
                            // Cleared after handling so that a later "view_destroy" does not
                            // cancel a finished request.
                            codeRequest = null;
                        }

                        @Override
                        public void onError(Throwable error) {
                            ToastUtil.showOperateFailed(view.getContext(), error);
                            codeRequest = null;
                        }
                    });
                }
            }
        });

        view.register("submit", new EventBus.EventListener() {
            @Override
            public void onEvent(String type, Map<String, Object> args) {
                final String phone = (String) args.get("phone");
                final String password = (String) args.get("password");
                final String code = (String) args.get("code");
                // The validators run in this order and && stops at the first false, so a bad phone
                // means password and code are never checked.
                if (Validator.validatePhone(view.getContext(), phone)
                        && Validator.validatePassword(view.getContext(), password)
                        && Validator.validateSecurityCode(view.getContext(), code)) {
                    final UserRepository userRepository = new UserRepository2();

                    RegistBean registBean = new RegistBean();
                    registBean.phone = phone;
                    registBean.password = password;
                    registBean.verifyCode = code;

                    // The registration task is not kept in a field, so "view_destroy" cannot
                    // cancel it.
                    userRepository.registerWithInvite(registBean).subscribe(new ResultSubscriber<UserBean>() {
                        @Override
                        public void onSuccess(UserBean result) {
                            // 101 and 102 are failures reported in a normal response; every other
                            // code counts as a successful registration.
                            if (result.code == 101) {
                                ToastUtil.showToast(
                                        view.getContext(),
                                        view.getContext().getString(R.string.security_code_error_and_retry),
                                        Toast.LENGTH_SHORT);
                            } else if (result.code == 102) {
                                ToastUtil.showToast(
                                        view.getContext(),
                                        view.getContext().getString(R.string.phone_num_used_and_retry),
                                        Toast.LENGTH_SHORT);
                            } else {
                                HashMap<String,String> paramMap=new HashMap<String,String>();
                                paramMap.put("channelId", AppConfig2.getChannelId());
                                paramMap.put("fromWhere", fromWhere);
                                Analytics.onEvent(view.getContext(), "signup", paramMap);
                                // The user is saved before MainActivity starts and before the
                                // stored user is read back for the registration record below.
                                userRepository.saveUser(view.getContext(), result);
                                Intent intent = new Intent(view.getContext(), MainActivity.class);
                                view.getContext().startActivity(intent);
                                // The red pocket lookup starts after MainActivity is launched, so
                                // any red pocket screen is launched after the main screen.
                                loadRedPocket(result.redPocketKey);

                                // upload regist message
                                StatisRepository statisRepository = new StatisRepository();
                                String channelId = "";
                                String userId = "";
                                // This phone is a new local of onSuccess that hides the typed
                                // phone of the enclosing handler. The record therefore carries the
                                // stored user's phone, or empty when no user is stored.
                                String phone = "";
                                DeviceInfoRepository deviceInfoRepository =
                                        new DeviceInfoRepository();
                                DeviceInfo deviceInfo =
                                        deviceInfoRepository.loadDeviceInfo(view.getContext());
                                if (deviceInfo != null) {
                                    channelId = deviceInfo.getChannelId();
                                }
                                UserPersisten userPersisten =
                                        new UserRepository2().getUserStorage(view.getContext());
                                if (userPersisten != null) {
                                    userId = userPersisten.getUserId().toString();
                                    phone = userPersisten.getPhone();
                                }
                                // Here the check is the last step of onSuccess, so returning only
                                // skips storing and uploading the record.
                                if (Validator.containsUnsafeChars(channelId + userId + phone)) {
                                    return;
                                }
                                RegistInfoBean registInfoBean = new RegistInfoBean();
                                registInfoBean.channelId = channelId;
                                registInfoBean.phone = phone;
                                registInfoBean.userId = userId;
                                String content = new Moshi.Builder().
                                        build().adapter(RegistInfoBean.class).toJson(registInfoBean);
                                // Only a stored record starts the upload service.
                                boolean saved = statisRepository.recordStatis(view.getContext(), content, StatisType.regist);
                                if (saved) {
                                    LogUtil.logInfo("SignUpPresenter", "====saved regist info");
                                    UploadDataServiceUtil.startUploadService();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable error) {
                            ToastUtil.showOperateFailed(view.getContext(), error);
                        }
                    });
                }
            }
        });

        view.register("view_destroy", new EventBus.EventListener() {
            @Override
            public void onEvent(String type, Map<String, Object> arg) {
                if (codeRequest != null) {
                    codeRequest.cancel();
                }
                if (signUpRequest != null) {
                    signUpRequest.cancel();
                }
                if (redPocketRequest != null) {
                    redPocketRequest.cancel();
                }
            }
        });
    }

    /**
     * Fetches the red pockets for the key from the registration result. When at least one comes
     * back, they go to RegistRedBagActivity as one flat string extra named "data".
     */
    private void loadRedPocket(String key) {
        if (redPocketRequest != null) {
            redPocketRequest.cancel();
        }

        redPocketRequest = new UserRepository2().catchRedPocketByKey(key);
        redPocketRequest.subscribe(
                AuthErrorUtil.wrapWithAuthHandling(view.getContext(), new ResultSubscriber<List<RedPocketBean>>() {
                    @Override
                    public void onFinish() {
                        // The request is cleared in onFinish, so from then on "view_destroy" can no
                        // longer cancel it.
                        redPocketRequest = null;
                    }

                    @Override
                    public void onError(Throwable error) {
                        // A failed lookup only shows a toast; the registration itself has already
                        // succeeded.
                        ToastUtil.showFetchFailed(view.getContext(), error);
                    }

                    @Override
                    public void onSuccess(List<RedPocketBean> result) {
                        // A null or empty list opens nothing.
                        if (result != null && result.size() >= 1) {
                            String redPocketData = "";
                            // pass at most the first four items
                            for (int i = 0;
                                 i <= Math.min(result.size() - 1, 3); i++) {
                                // Each item appends
                                // "value=…,threshold=…,validTime=…,expireTime=…;" with both times
                                // in epoch milliseconds. One item with value 10 and threshold 100
                                // gives "value=10,threshold=100,validTime=<ms>,expireTime=<ms>;".
                                String data1 = redPocketData;
                                data1 += "value=" + result.get(i).value + ",";
                                data1 += "threshold=" + result.get(i).threshold + ",";
                                // validTime and expireTime are read with getTime(), so a null one
                                // throws here.
                                data1 += "validTime=" + result.get(i).validTime.getTime() + ",";
                                data1 += "expireTime=" + result.get(i).expireTime.getTime() + ";";
                                redPocketData = data1;
                            }
                            Intent intentRegisterRedEnvelope =
                                    new Intent(view.getContext(), RegistRedBagActivity.class);
                            intentRegisterRedEnvelope.putExtra("data", redPocketData);
                            view.getContext().startActivity(intentRegisterRedEnvelope);
                        }
                    }
                }));
    }
}

/*
 * Signs the user in with Facebook, Google or Twitter credentials handed over by the view, and
 * shows the stored profile, refreshing it from the server on reload. All three logins go through
 * userSubscription: a new login cancels the pending one, the subscriber clears the field on
 * finish, and a null user in the result counts as a failed sign-in. A successful login runs
 * onLoginSuccess, which saves the user, records a registration statistic for new accounts and then
 * pushes the stored user to the view. refresh shows the stored copy first and, if there is one,
 * asks the server to refresh it and reads storage again on success. view_destroy cancels both the
 * refresh task and the login task.
 */
package com.app.milier.presenter;

import android.widget.Toast;
import android.content.Context;
import android.text.TextUtils;

import com.app.milier.aladdin.R;
import com.app.milier.bean.DeviceInfo;
import com.app.milier.bean.UserPersisten;
import com.app.milier.common.EventBus.EventListener;
import com.app.milier.common.ResultSubscriber;
import com.app.milier.common.Task;
import com.app.milier.view.UserProfileView;
import com.app.milier.repository.DeviceInfoRepository;
import com.app.milier.repository.StatisRepository;
import com.app.milier.repository.UserRepository;
import com.app.milier.repository.UserRepository2;
import com.app.milier.utils.AuthErrorUtil;
import com.app.milier.utils.LogUtil;
import com.app.milier.utils.UploadDataServiceUtil;
import com.app.milier.utils.ToastUtil;
import com.app.milier.utils.Validator;
import com.jalmerix.api.bean.FacebookLoginBean;
import com.jalmerix.api.bean.RegistInfoBean;
import com.jalmerix.api.bean.StatisType;
import com.jalmerix.api.bean.StringBean;
import com.jalmerix.api.bean.TwitterLoginBean;
import com.jalmerix.api.bean.UserBean;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.util.Map;

public class LoginPresenter {

    private UserProfileView view;

    /**
     * Pending login request, shared by all three providers so only one sign-in task is held.
     */
    private Task<UserBean> userSubscription;
    /**
     * Pending server refresh of the stored user. refresh starts it and view_destroy cancels it.
     */
    Task<Void> refreshUserCall;

    public LoginPresenter(UserProfileView view) {
        this.view = view;
        this.view.register("view_destroy", new EventListener() {
            @Override
            public void onEvent(String event, Map<String, Object> params) {
                if (refreshUserCall != null) {
                    refreshUserCall.cancel();
                }
                if (userSubscription != null) {
                    userSubscription.cancel();
                }
            }
        });
        this.view.register("reload", new EventListener() {
            @Override
            public void onEvent(String event, Map<String, Object> params) {
                refresh();
            }
        });
        this.view.register("facebook_login", new EventListener() {
            @Override
            public void onEvent(String event, Map<String, Object> params) {
                // Token and id are passed through as given, with no empty check before the
                // request. The subscriber below is not wrapped by AuthErrorUtil, unlike the Google
                // and Twitter paths.
                String token = (String) params.get("token");
                String id = (String) params.get("id");
                FacebookLoginBean f = new FacebookLoginBean();
                f.accessToken = token;
                f.userId = id;
                UserRepository userRepository = new UserRepository2();
                if (userSubscription != null) {
                    userSubscription.cancel();
                }
                userSubscription = userRepository.loginWithFacebook(f);
                userSubscription.subscribe(new ResultSubscriber<UserBean>() {
                    @Override
                    public void onFinish() {
                        // The field is cleared once the request finishes, so a later view_destroy
                        // only cancels an in-flight call.
                        userSubscription = null;
                    }

                    @Override
                    public void onSuccess(UserBean user) {
                        if (user == null) {
                            ToastUtil.showToast(view.getContext(),view.getContext().getString(R.string.sign_in_failed), Toast.LENGTH_LONG);
                        } else {
                            onLoginSuccess(user);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error, both the fetch-failure toast and the sign-in failure toast are
                        // shown.
                        ToastUtil.showFetchFailed(view.getContext(), e);
                        ToastUtil.showToast(view.getContext(),view.getContext().getString(R.string.sign_in_failed), Toast.LENGTH_LONG);
                    }
                });
            }
        });
        this.view.register("google_login", new EventListener() {
            @Override
            public void onEvent(String event, Map<String, Object> params) {
                String token = (String) params.get("token");
                // An empty or null token fails at once with a toast and sends no request.
                if(TextUtils.isEmpty(token)){
                    ToastUtil.showToast(view.getContext(),view.getContext().getString(R.string.sign_in_failed), Toast.LENGTH_LONG);
                }else{
                    if(userSubscription!=null){
                        userSubscription.cancel();
                    }
                    UserRepository2 userRepository2 = new UserRepository2();
                    // The Google token is sent wrapped in a StringBean.
                    StringBean str = new StringBean(token);
                    userSubscription = userRepository2.loginWithGPlus(str);
                    userSubscription.subscribe(AuthErrorUtil.wrapWithAuthHandling(view.getContext(), new ResultSubscriber<UserBean>() {
                        @Override
                        public void onFinish() {
                            userSubscription = null;
                        }

                        @Override
                        public void onSuccess(UserBean user) {
                            if (user == null) {
                                ToastUtil.showToast(view.getContext(),view.getContext().getString(R.string.sign_in_failed), Toast.LENGTH_LONG);
                            } else {
                                onLoginSuccess(user);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtil.showToast(view.getContext(),view.getContext().getString(R.string.sign_in_failed), Toast.LENGTH_LONG);
                            ToastUtil.showFetchFailed(view.getContext(), e);
                        }
                    }));
                }

            }
        });
        this.view.register("twitter_login", new EventListener() {
            @Override
            public void onEvent(String event, Map<String, Object> params) {
                // The Twitter token arrives under the key autoToken and is sent as authToken.
                String token = (String) params.get("autoToken");
                String userId = (String) params.get("userId");
                String userName = (String) params.get("userName");
                // Only userId is checked. A missing token or user name is still sent.
                if(TextUtils.isEmpty(userId)){
                    ToastUtil.showToast(view.getContext(),view.getContext().getString(R.string.sign_in_failed), Toast.LENGTH_LONG);
                }else{
                    if(userSubscription!=null){
                        userSubscription.cancel();
                    }
                    UserRepository2 userRepository2 = new UserRepository2();
                    TwitterLoginBean bean = new TwitterLoginBean();
                    bean.authToken = token;
                    bean.userId = userId;
                    bean.userName = userName;
                    userSubscription = userRepository2.loginTwitter(bean);
                    userSubscription.subscribe(AuthErrorUtil.wrapWithAuthHandling(view.getContext(), new ResultSubscriber<UserBean>() {
                        @Override
                        public void onFinish() {
                            userSubscription = null;
                        }

                        @Override
                        public void onSuccess(UserBean user) {
                            if (user == null) {
                                ToastUtil.showToast(view.getContext(),view.getContext().getString(R.string.sign_in_failed), Toast.LENGTH_LONG);
                            } else {
                                onLoginSuccess(user);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtil.showToast(view.getContext(),view.getContext().getString(R.string.sign_in_failed), Toast.LENGTH_LONG);
                            ToastUtil.showFetchFailed(view.getContext(), e);
                        }
                    }));
                }
            }
        });
    }


    /**
     * Shows the stored user right away, then refreshes the stored user from the server and reloads
     * it again once that completes.
     */
    private void refresh() {
        UserRepository userRepository = new UserRepository2();
        UserPersisten user = userRepository.getUserStorage(view.getContext());
        // No stored user means nothing to reload; the view is told to show no user.
        if (user == null) {
            view.updateUserInfo(null);
        } else {
            view.updateUserInfo(user);
            loadPersistedUser(view.getContext());
            // The refresh task carries no data. On success the stored user is read back, so the
            // view sees the refresh only through what storage holds at that moment.
            refreshUserCall = userRepository.refreshUser(view.getContext());
            refreshUserCall.subscribe(AuthErrorUtil.wrapWithAuthHandling(view.getContext(), new ResultSubscriber<Void>() {
                @Override
                public void onError(Throwable e) {
                    ToastUtil.showFetchFailed(view.getContext(),
                            e);
                }

                @Override
                public void onSuccess(Void item) {
                    loadPersistedUser(view.getContext());
                }
            }));
        }
    }

    /**
     * Pushes whatever storage holds, including null, straight to the view.
     */
    private void loadPersistedUser(Context context) {
        UserRepository userRepository = new UserRepository2();
        UserPersisten user = userRepository.getUserStorage(context);
        view.updateUserInfo(user);
    }

    /**
     * Saving comes first so that the storage reads below, both for the statistic and for the view,
     * see the new user.
     */
    private void onLoginSuccess(UserBean user) {
        saveUser(user);
        // Only new accounts record a registration statistic. Existing users go straight to the
        // view update.
        if (user.isNew) {
            StatisRepository statisRepository = new StatisRepository();
            DeviceInfoRepository deviceInfoRepository = new DeviceInfoRepository();
            // These defaults are used when device info or the stored user is absent.
            String channelId = "";
            String userId = "";
            String phone = "";
            DeviceInfo deviceInfo = deviceInfoRepository.loadDeviceInfo(view.getContext());
            if (deviceInfo != null) {
                channelId = deviceInfo.getChannelId();
            }

            UserPersisten po = new UserRepository2().getUserStorage(view.getContext());
            if (po != null) {
                // This step requires the stored user to have an id, because toString is called on
                // it.
                userId = po.getUserId().toString();
                phone = po.getPhone();
            }


            // If the joined channel id, user id and phone fail the check, the statistic is
            // skipped. The method then returns before loadPersistedUser, so the view is not
            // updated on this path.
            if(Validator.containsUnsafeChars(channelId+userId+phone)) {
                return;
            }
            RegistInfoBean registInfoBean = new RegistInfoBean();
            registInfoBean.channelId = channelId;
            registInfoBean.phone = phone;
            registInfoBean.userId = userId;
            // Moshi turns the bean into JSON, which is recorded as the regist statistic.
            Moshi moshi = new Moshi.Builder().build();
            JsonAdapter<RegistInfoBean> jsonAdapter = moshi.adapter(RegistInfoBean.class);
            String json = jsonAdapter.toJson(registInfoBean);
            boolean logSaved = statisRepository.recordStatis(view.getContext(), json, StatisType.regist);
            // The upload service starts only when recordStatis reports that the entry was saved.
            if (logSaved) {
                LogUtil.logInfo("ProfilePresenterImpl", "====saved regist info");
                UploadDataServiceUtil.startUploadService();
            }

        }
        // Existing users, and new users whose statistic check passes, end by showing the stored
        // user.
        loadPersistedUser(view.getContext());
    }

    /**
     * Persists the user from the server so that later getUserStorage calls return it.
     */
    private void saveUser(UserBean userBean) {
        UserRepository userRepository = new UserRepository2();
        userRepository.saveUser(view.getContext(), userBean);
    }

}

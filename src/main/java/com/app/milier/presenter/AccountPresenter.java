/*
 * Connects a profile settings view to user storage and the server. View events can reload the
 * stored user into the view, sign the user out, or unbind the WeChat link. The constructor
 * registers one listener per event name, and each listener builds its own UserRepository2 instead
 * of sharing one. The only shared state is the pending unbind task: a new unbind request or
 * view_destroy cancels it, and its subscriber clears it on finish. After a successful unbind, the
 * returned user is saved first and then read back from storage, so the view shows the stored copy.
 */
package com.app.milier.presenter;

import android.widget.Toast;

import com.app.milier.aladdin.R;
import com.app.milier.bean.UserPersisten;
import com.app.milier.common.Task;
import com.app.milier.common.EventBus.EventListener;
import com.app.milier.common.ResultSubscriber;
import com.app.milier.view.ProfileSettingView;
import com.app.milier.repository.UserRepository;
import com.app.milier.repository.UserRepository2;
import com.app.milier.utils.AuthErrorUtil;
import com.app.milier.utils.SignOutHelper;
import com.app.milier.utils.ToastUtil;
import com.jalmerix.api.bean.UserBean;

import java.util.Map;

public class AccountPresenter {

    private final ProfileSettingView view;
    /**
     * Pending unbind request, or null when none is running.
     */
    private Task<UserBean> subscription;

    public AccountPresenter(ProfileSettingView view) {
        this.view = view;
        view.register("view_active", new EventListener() {
            @Override
            public void onEvent(String event, Map<String, Object> params) {
                loadPersistedUser();
            }
        });
        // The event name must match what the view posts, spelled as it stands here. The stored
        // user is cleared before the screen closes and the sign-out helper runs.
        view.register("sing_out", new EventListener() {
            @Override
            public void onEvent(String event, Map<String, Object> params) {
                UserRepository2 userRepository = new UserRepository2();
                userRepository.clearUser(view.getContext());
                view.finish();
                SignOutHelper.signOut(view.getContext());
            }
        });
        view.register("unbind_wechat", new EventListener() {
            @Override
            public void onEvent(String event, Map<String, Object> params) {
                // Cancelling an earlier unbind means the field only ever holds the latest request.
                if (subscription != null) {
                    subscription.cancel();
                }
                UserRepository userRepository = new UserRepository2();
                subscription = userRepository.unbindWechat();
                subscription.subscribe(AuthErrorUtil.wrapWithAuthHandling(view.getContext(), new ResultSubscriber<UserBean>() {
                    @Override
                    public void onFinish() {
                        subscription = null;
                    }

                    @Override
                    public void onSuccess(UserBean item) {
                        ToastUtil.showToast(view.getContext(),view.getContext().getString(R.string.unbind_success), Toast.LENGTH_LONG);
                        // Saving comes before reloading because loadPersistedUser reads from
                        // storage. In the other order the view would show the user as it was
                        // before the unbind.
                        userRepository.saveUser(view.getContext(), item);
                        loadPersistedUser();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showFetchFailed(view.getContext(),
                                e);
                    }
                }));
            }
        });
        view.register("reload", new EventListener() {
            @Override
            public void onEvent(String event, Map<String, Object> params) {
                loadPersistedUser();
            }
        });
        view.register("view_destroy", new EventListener() {
            @Override
            public void onEvent(String event, Map<String, Object> params) {
                if (subscription != null) {
                    subscription.cancel();
                }
            }
        });
    }

    /**
     * Reads the stored user and hands it to the view. A null result tells the view there is no
     * signed-in user.
     */
    private void loadPersistedUser() {
        UserRepository userRepository = new UserRepository2();
        UserPersisten user = userRepository.getUserStorage(view.getContext());
        if (user == null) {
            view.setUser(null);
        } else {
            view.setUser(user);
        }
    }

}

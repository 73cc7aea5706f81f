/*
 * Changes the user's password when the view sends modify_password with the new and original
 * passwords. Only the new password goes through Validator; the original one is passed to the
 * repository as given. A pending request is cancelled before a new one starts, and again on
 * view_destroy.
 */
package com.app.milier.presenter;

import android.widget.Toast;

import com.app.milier.common.EventBus.EventListener;
import com.app.milier.common.ResultSubscriber;
import com.app.milier.common.Task;
import com.app.milier.repository.UserRepository2;
import com.app.milier.utils.ToastUtil;
import com.app.milier.utils.Validator;
import com.app.milier.view.ModifyPasswordView;
import com.jalmerix.api.bean.ResultBean;

import java.util.Map;

public class ModifyPasswordPresenter {

    private Task<ResultBean> passwordCall;

    private ModifyPasswordView view;

    public ModifyPasswordPresenter(final ModifyPasswordView view) {
        this.view = view;
        this.view.register("modify_password", new EventListener() {
            @Override
            public void onEvent(String event, Map<String, Object> params) {
                String password = (String) params.get("password");
                String originalPassword = (String) params.get("originalPassword");

                modifyPassword(password, originalPassword);
            }
        });
        this.view.register("view_destroy", new EventListener() {
            @Override
            public void onEvent(String event, Map<String, Object> params) {
                if (passwordCall != null) {
                    passwordCall.cancel();
                }
            }
        });
    }

    public void modifyPassword(String password, String originalPassword) {
        // When validation fails, no request is made and passwordCall is left untouched.
        if (Validator.validatePassword(view.getContext(), password)) {
            if (passwordCall != null) {
                passwordCall.cancel();
            }

            UserRepository2 userRepository = new UserRepository2();

            passwordCall = userRepository.modifyPassword(password, originalPassword);

            // Subscribed directly, without AuthErrorUtil.wrapWithAuthHandling, unlike the other
            // requests in this package.
            passwordCall.subscribe( new ResultSubscriber<ResultBean>() {
                @Override
                public void onFinish() {
                    passwordCall = null;
                }

                @Override
                public void onSuccess(ResultBean resultBean) {
                    // Any non-zero code shows a short toast whose text is written inline here
                    // rather than taken from a string resource.
                    if (resultBean.code == 0) {
                        view.showModifySuccess();
                    } else {
                        ToastUtil.showToast(view.getContext(), "修改失败", Toast.LENGTH_SHORT);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    ToastUtil.showOperateFailed(view.getContext(), e);
                }
            });


        }
    }
}

/*
 * Drives a password reset by SMS. get_code asks for a verification code for a phone number, and
 * commit sends the new password together with that phone and code. Both requests are checked with
 * Validator first and are skipped when a check fails. Each kind holds at most one task; that task
 * is cancelled when a new one of the same kind starts or on view_destroy, and cleared in onFinish.
 */
package com.app.milier.presenter;

import android.widget.Toast;

import com.app.milier.aladdin.R;
import com.app.milier.common.EventBus.EventListener;
import com.app.milier.common.ResultSubscriber;
import com.app.milier.common.Task;
import com.app.milier.repository.UserRepository2;
import com.app.milier.utils.AuthErrorUtil;
import com.app.milier.utils.ToastUtil;
import com.app.milier.utils.Validator;
import com.app.milier.view.ForgetPasswordView;
import com.jalmerix.api.bean.ResultBean;
import com.jalmerix.api.bean.SmsResultBean;

import java.util.Map;

public class RegisterPresenter {

    private Task<ResultBean> commitCall;

    private Task<SmsResultBean> smsCall;

    private ForgetPasswordView view;

    public RegisterPresenter(final ForgetPasswordView view) {
        this.view = view;
        view.register("commit", new EventListener() {
            @Override
            public void onEvent(String event, Map<String, Object> params) {
                String newPassword = (String) params.get("password");
                String phone = (String) params.get("phone");
                String verifyCode = (String) params.get("verifyCode");

                resetPassword(newPassword, phone, verifyCode);
            }
        });

        view.register("get_code", new EventListener() {
            @Override
            public void onEvent(String event, Map<String, Object> params) {
                String phone = (String) params.get("phone");
                requestSmsCode(phone);
            }
        });

        view.register("view_destroy", new EventListener() {
            @Override
            public void onEvent(String event, Map<String, Object> params) {
                if (commitCall != null) {
                    commitCall.cancel();
                }

                if (smsCall != null) {
                    smsCall.cancel();
                }
            }
        });
    }

    private void requestSmsCode(String phone) {
        // An invalid phone stops here, so no SMS request is sent and no countdown starts.
        if (Validator.validatePhone(view.getContext(), phone)) {

            if (smsCall != null) {
                smsCall.cancel();
            }

            UserRepository2 userRepository = new UserRepository2();
            smsCall = userRepository.sendForgotPasswordSms(phone);

            smsCall.subscribe(AuthErrorUtil.wrapWithAuthHandling(view.getContext(), new ResultSubscriber<SmsResultBean>() {
                @Override
                public void onFinish() {
                    // Clearing the handle on finish means view_destroy no longer cancels a request
                    // that has already ended.
                    smsCall = null;
                }

                @Override
                public void onSuccess(SmsResultBean smsResultBean) {
                    if (smsResultBean.code == 0) {
                        // Only code 0 starts the view's countdown, with 20 as its length; any
                        // other code shows a try-later toast instead.
                        view.startCountdown(20);
                    } else {
                        ToastUtil.showToast(view.getContext(), view.getContext().getString(R.string.fetch_security_code_and_try_later), Toast.LENGTH_SHORT);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    ToastUtil.showFetchFailed(view.getContext(), e);
                }
            }));

        }
    }

    private void resetPassword(String newPassword, String phone, String verifyCode) {

        // The checks short-circuit in the order phone, password, code, so evaluation stops at the
        // first failure. Example: a bad phone skips the password and code checks entirely.
        if (Validator.validatePhone(view.getContext(), phone) &&
                Validator.validatePassword(view.getContext(), newPassword) &&
                Validator.validateSecurityCode(view.getContext(), verifyCode)) {

            // Submitting again cancels the previous submission that has not finished.
            if (commitCall != null) {
                commitCall.cancel();
            }

            UserRepository2 userRepository = new UserRepository2();
            commitCall = userRepository.resetPassword(newPassword, phone, verifyCode);
            commitCall.subscribe(AuthErrorUtil.wrapWithAuthHandling(view.getContext(), new ResultSubscriber<ResultBean>() {
                @Override
                public void onFinish() {
                    commitCall = null;
                }

                @Override
                public void onSuccess(ResultBean resultBean) {
                    // Code 0 hands over to the view. Codes 101 and 105 get their own messages, the
                    // security-code error and the phone-not-registered tip. Every other code gets
                    // the generic operate_failed text.
                    if (resultBean.code == 0) {
                        view.onVerifySuccess();

                    } else if (resultBean.code == 101) {
                        ToastUtil.showToast(view.getContext(), view.getContext().getString(R.string.security_code_error_and_retry), Toast.LENGTH_LONG);
                    } else if (resultBean.code == 105) {
                        ToastUtil.showToast(view.getContext(), view.getContext().getString(R.string.tip_phone_not_register), Toast.LENGTH_LONG);
                    } else {
                        ToastUtil.showToast(view.getContext(), view.getContext().getString(R.string.operate_failed), Toast.LENGTH_LONG);
                    }
                }

                @Override
                public void onError(Throwable t) {
                    ToastUtil.showOperateFailed(view.getContext(), t);
                }
            }));

        }

    }


}

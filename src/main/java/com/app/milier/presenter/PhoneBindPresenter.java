/*
 * Drives binding a phone number to the current account, or changing it, through SMS verification.
 * "get_code" validates the phone and requests a code, starting a countdown of 20 on success.
 * "submit" validates phone and code, then calls bindPhone or modifyPhone. The Boolean "type" entry
 * decides both events, with true meaning bind. When the server reports 102 on either path, a
 * confirmation dialog offers forceBindPhone. Every successful path funnels into saveBoundPhone,
 * which refreshes the stored user and only then records the phone in AppState and calls
 * finishBinding. Each task except the user refresh is cancelled before being replaced, and every
 * task field is cleared in its onFinish.
 */
package com.app.milier.presenter;

import android.widget.Toast;

import com.app.milier.common.EventBus;
import com.app.milier.common.ResultSubscriber;
import com.app.milier.common.Task;
import com.app.milier.repository.UserRepository;
import com.app.milier.repository.UserRepository2;
import com.app.milier.ui.component.JalmerixAlertDialog;
import com.app.milier.utils.AppState;
import com.app.milier.utils.AuthErrorUtil;
import com.app.milier.utils.ToastUtil;
import com.app.milier.utils.Validator;
import com.app.milier.view.PhoneBindView;
import com.jalmerix.api.bean.ResultBean;
import com.jalmerix.api.bean.SmsResultBean;
import com.jalmerix.api.bean.UserBean;

import java.util.Map;

public class PhoneBindPresenter
{
    private PhoneBindView view;
    /**
     * The pending SMS code request, for either bind or modify.
     */
    private Task<SmsResultBean> smsCall;
    private Task<ResultBean> modifyPhoneCall;
    /**
     * The pending bind request. Its 102 case arrives through onError, not as a result code.
     */
    private Task<UserBean> bindCall;
    /**
     * The pending forced bind, started only from a confirmed dialog.
     */
    private Task<UserBean> forceBindCall;
    /**
     * The pending user refresh. It is replaced without being cancelled.
     */
    private Task<Void> refreshUserCall;

    public PhoneBindPresenter(PhoneBindView view)
    {
        this.view = view;
        this.view.register("get_code", new EventBus.EventListener()
        {
            @Override
            public void onEvent(String key, Map<String, Object> map)
            {
                String phone = (String) map.get("phone");
                // An invalid phone returns early; no request is made and this class shows nothing.
                if (!Validator.validatePhone(view.getContext(), phone))
                {
                    return;
                }
                if (smsCall != null)
                {
                    smsCall.cancel();
                }

                UserRepository userRepo = new UserRepository2();

                // The "type" entry is unboxed, so it must be present. True sends the bind code and
                // false sends the modify-phone code; the submit event uses the same key for the
                // same choice.
                if ((Boolean) map.get("type"))
                {
                    smsCall = userRepo.sendBindSmsCode(phone);
                } else
                {
                    smsCall = userRepo.sendModifyPhoneCode(phone);
                }

                smsCall.subscribe(AuthErrorUtil.wrapWithAuthHandling(view.getContext(), new ResultSubscriber<SmsResultBean>()
                {

                    @Override
                    public void onFinish()
                    {
                        smsCall = null;
                    }


                    @Override
                    public void onSuccess(SmsResultBean smsResultBean)
                    {
                        // Only code 0 starts the countdown, with 20 as its argument. Any other
                        // code gets a fixed short failure toast.
                        if (smsResultBean.code == 0)
                        {
                            view.startCountdown(20);
                        } else
                        {
                            ToastUtil.showToast(view.getContext(), "获取验证码失败，请稍后再试", Toast.LENGTH_SHORT);
                        }
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        ToastUtil.showFetchFailed(view.getContext(), e);
                    }
                }));
            }
        });

        this.view.register("submit", new EventBus.EventListener()
        {
            @Override
            public void onEvent(String key, Map<String, Object> map)
            {
                String phone = (String) map.get("phone");
                if (!Validator.validatePhone(view.getContext(), phone))
                {
                    return;
                }
                String code = (String) map.get("code");
                // Phone is checked before the code, so an invalid phone never reaches the code
                // check.
                if (!Validator.validateSecurityCode(view.getContext(), code))
                {
                    return;
                }
                if ((Boolean) map.get("type"))
                {
                    bindPhone(phone, code);
                } else
                {
                    modifyPhone(phone, code);
                }
            }
        });


        this.view.register("view_destroy", new EventBus.EventListener()
        {
            @Override
            public void onEvent(final String key, final Map<String, Object> params)
            {

                // The user refresh is not cancelled here, so it can still finish after the view is
                // destroyed.
                if (smsCall != null)
                    smsCall.cancel();
                if (modifyPhoneCall != null)
                    modifyPhoneCall.cancel();
                if (bindCall != null)
                    bindCall.cancel();
                if (forceBindCall != null)
                    forceBindCall.cancel();
            }
        });
    }

    /**
     * Used together with dialogTitle by the 102 confirmation dialogs in both bindPhone and
     * modifyPhone.
     */
    String dialogMessage = "此号码已被注册，请更换号码绑定。如继续绑定，该手机号将与原帐号解绑。原帐号将只能以ID登录。请谨慎操作。";
    String dialogTitle = "重要提醒";

    /**
     * Used after the user confirms the dialog: moves the number to this account
     * (users/force_bind_phone_num) and saves the phone it reports.
     */
    private void forceBindPhone()
    {
        if (forceBindCall != null)
        {
            forceBindCall.cancel();
        }
        UserRepository2 repository = new UserRepository2();
        // The forced bind takes no phone or code from here. The phone that gets saved is the one
        // on the returned user.
        forceBindCall = repository.forceBindPhone();
        forceBindCall.subscribe(AuthErrorUtil.wrapWithAuthHandling(view.getContext(), new ResultSubscriber<UserBean>()
        {
            @Override
            public void onFinish()
            {
                forceBindCall = null;
            }

            @Override
            public void onSuccess(UserBean userBean)
            {
                // Only a null user counts as failure here; unlike bindPhone, the result's code is
                // not checked.
                if (userBean != null)
                {
                    saveBoundPhone(userBean.phone);
                } else
                {
                    ToastUtil.showToast(view.getContext(), "绑定失败", Toast.LENGTH_LONG);
                }

            }

            @Override
            public void onError(Throwable e)
            {
                ToastUtil.showOperateFailed(view.getContext(), e);
            }
        }));
    }

    /**
     * Refreshes the stored user, then stores the phone in AppState and ends binding only on
     * success.
     */
    private void saveBoundPhone(final String phone)
    {
        UserRepository2 userRepo = new UserRepository2();
        // Not wrapped in auth handling. A running refresh is overwritten without being cancelled
        // if this is called again.
        refreshUserCall = userRepo.refreshUser(view.getContext());
        refreshUserCall.subscribe(new ResultSubscriber<Void>()
        {
            @Override
            public void onFinish()
            {
                refreshUserCall = null;
            }

            @Override
            public void onError(Throwable e)
            {
                ToastUtil.showOperateFailed(view.getContext(), e);

            }

            @Override
            public void onSuccess(Void aVoid)
            {
                // The phone is recorded and binding ends only after the refresh succeeds; a failed
                // refresh leaves AppState.phone unchanged.
                AppState.phone = phone;
                view.finishBinding();
            }
        });

    }

    /**
     * The second argument is the verification code.
     */
    private void bindPhone(final String phone, final String verifyCode)
    {
        if (bindCall != null)
        {
            bindCall.cancel();
        }
        UserRepository2 userRepository2 = new UserRepository2();
        bindCall = userRepository2.addPhoneInfo(phone, verifyCode);
        bindCall.subscribe(AuthErrorUtil.wrapWithAuthHandling(view.getContext(), new ResultSubscriber<UserBean>()
        {
            @Override
            public void onFinish()
            {
                bindCall = null;
            }

            @Override
            public void onSuccess(UserBean userBean)
            {
                // A result with code 0 saves the submitted phone; any other code shows the
                // server's msg text.
                if (userBean.code == 0)
                {
                    saveBoundPhone(phone);
                } else
                {
                    ToastUtil.showToast(view.getContext(), userBean.msg, Toast.LENGTH_LONG);
                }
            }


            @Override
            public void onError(Throwable e)
            {
                // A null throwable is checked before getMessage is read from it.
                if (e == null)
                {

                    ToastUtil.showToast(view.getContext(), "绑定失败", Toast.LENGTH_LONG);

                } else
                {
                    // The error message is read for a leading integer. The value 102 opens the
                    // force-bind confirmation, and any other value shows a generic failure toast.
                    if (Validator.parseLeadingInt(e.getMessage()) == 102)
                    {

                        // The dialog reports a boolean result. Only true runs forceBindPhone;
                        // false does nothing.
                        JalmerixAlertDialog dialog = new JalmerixAlertDialog(view.getContext(), false, dialogMessage, dialogTitle, "取消", "绑定手机", new JalmerixAlertDialog.ResultCallback()
                        {
                            @Override
                            public void onResult(boolean result)
                            {
                                if (result)
                                {
                                    forceBindPhone();
                                }
                            }
                        });
                        dialog.show();

                    } else
                    {

                        ToastUtil.showToast(view.getContext(), "绑定失败", Toast.LENGTH_LONG);
                    }
                }

            }
        }));
    }

    /**
     * The code is used only for the request, so unlike phone it is not captured by the callback.
     */
    private void modifyPhone(final String phone, String code)
    {
        if (modifyPhoneCall != null)
        {
            modifyPhoneCall.cancel();
        }
        UserRepository2 userRepository2 = new UserRepository2();
        modifyPhoneCall = userRepository2.modifyPhone(phone, code);
        modifyPhoneCall.subscribe(AuthErrorUtil.wrapWithAuthHandling(view.getContext(), new ResultSubscriber<ResultBean>()
        {
            @Override
            public void onFinish()
            {
                modifyPhoneCall = null;
            }

            @Override
            public void onSuccess(ResultBean resultBean)
            {
                // Here 102 arrives as a result code and opens the same confirmation as bindPhone's
                // error path. Other nonzero codes show a generic failure toast.
                if (resultBean.code == 0)
                {
                    saveBoundPhone(phone);
                } else if (resultBean.code == 102)
                {
                    JalmerixAlertDialog dialog = new JalmerixAlertDialog(view.getContext(), false, dialogMessage, dialogTitle, "取消", "绑定手机", new JalmerixAlertDialog.ResultCallback()
                    {
                        @Override
                        public void onResult(boolean result)
                        {
                            if (result)
                            {
                                forceBindPhone();
                            }
                        }
                    });
                    dialog.show();
                } else
                {
                    ToastUtil.showToast(view.getContext(), "绑定失败", Toast.LENGTH_LONG);
                }
            }

            @Override
            public void onError(Throwable e)
            {
                ToastUtil.showOperateFailed(view.getContext(), e);

            }
        }));
    }

}

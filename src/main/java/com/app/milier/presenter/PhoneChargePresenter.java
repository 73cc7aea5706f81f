/*
 * Looks up top-up information for a phone number entered in the view. A "get_charge_info" event
 * runs a local format check, then fetches the information through PayRepository and hands it to
 * the view. Bad input or a failed request clears the view's display with null. Only one lookup
 * runs at a time, and "view_destroy" cancels it.
 */
package com.app.milier.presenter;

import android.widget.Toast;

import com.app.milier.aladdin.R;
import com.app.milier.common.EventBus;
import com.app.milier.common.ResultSubscriber;
import com.app.milier.common.Task;
import com.app.milier.repository.PayRepository;
import com.app.milier.utils.AuthErrorUtil;
import com.app.milier.utils.ToastUtil;
import com.app.milier.view.ChargeInfoListener;
import com.jalmerix.api.bean.PhoneNumChargeInfoBean;

import java.util.Map;

public class PhoneChargePresenter {

    private ChargeInfoListener view;
    private Task<PhoneNumChargeInfoBean> chargeInfoCall;

    public PhoneChargePresenter(ChargeInfoListener listener){
        this.view = listener;
        view.register("get_charge_info", new EventBus.EventListener() {
            @Override
            public void onEvent(String key, Map<String, Object> result) {
                queryChargeInfo((String)result.get("phoneNum"));
            }
        });

        view.register("view_destroy", new EventBus.EventListener() {
            @Override
            public void onEvent(String key, Map<String, Object> result) {
                if(chargeInfoCall != null) chargeInfoCall.cancel();
            }
        });
    }

    /**
     * An invalid number clears the display and shows a toast without sending a request; a valid
     * one cancels any earlier lookup first.
     */
    private void queryChargeInfo(String phoneNum) {
        if (!isValidPhone(phoneNum)) {
            view.showChargeInfo(null);
            ToastUtil.showToast(view.getContext(), view.getContext().getString(R.string.please_input_right_phone_num), Toast.LENGTH_LONG);
            return;
        }
        if(chargeInfoCall != null) chargeInfoCall.cancel();
        chargeInfoCall = new PayRepository().fetchPhoneCharge(phoneNum);
        chargeInfoCall.subscribe(AuthErrorUtil.wrapWithAuthHandling(view.getContext(), new ResultSubscriber<PhoneNumChargeInfoBean>() {
            @Override
            public void onFinish(){
                chargeInfoCall = null;
            }

            @Override
            public void onSuccess(PhoneNumChargeInfoBean infoBean){
                // A null result only shows the toast and leaves whatever the view already shows.
                if (infoBean == null) {
                    ToastUtil.showToast(view.getContext(), view.getContext().getString(R.string.please_input_right_phone_num), Toast.LENGTH_LONG);
                } else {
                    view.showChargeInfo(infoBean);
                }
            }

            @Override
            public void onError(Throwable e){
                view.showChargeInfo(null);
                ToastUtil.showFetchFailed(view.getContext(), e);
            }
        }));
    }

    /**
     * Only length and prefix are checked: 11 characters starting with 13, 14, 15, 17 or 18. For
     * example, "13812345678" passes, while "16812345678" and a 10-character number fail.
     */
    private boolean isValidPhone(String phoneNum){
        return (phoneNum != null && phoneNum.length() == 11)
                && (phoneNum.startsWith("13") || phoneNum.startsWith("15") || phoneNum.startsWith("18")
                        || phoneNum.startsWith("17") || phoneNum.startsWith("14"));
    }
}

/*
 * Fetches the payment providers each time the view fires "view_active" and picks the provider
 * named "GP". It then shows that provider's first-recharge flag and those of its methods whose
 * status is "1". If no such provider is in the list, a long toast with get_pay_info_error is shown
 * instead, and a failed request shows the fetch-failed toast. "view_destroy" cancels the request
 * held in paymentRequest.
 */
package com.app.milier.presenter;

import android.widget.Toast;

import com.app.milier.aladdin.R;
import com.app.milier.common.EventBus;
import com.app.milier.common.ResultSubscriber;
import com.app.milier.common.Task;
import com.app.milier.view.NewRechargeView;
import com.app.milier.repository.PaymentProviderRepository;
import com.app.milier.repository.PaymentProviderRepositoryImpl;
import com.app.milier.utils.ToastUtil;
import com.jalmerix.api.bean.PaymentMethodBean;
import com.jalmerix.api.bean.PaymentProviderBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PaymentPresenter {

    private NewRechargeView view;
    private Task<List<PaymentProviderBean>> paymentRequest;

    public PaymentPresenter(final NewRechargeView view) {
        this.view = view;

        this.view.register("view_active", new EventBus.EventListener() {
            @Override
            public void onEvent(String e, Map<String, Object> args) {
                // A new request starts on every view_active, and its subscriber is passed
                // directly, without the AuthErrorUtil wrapping used elsewhere in this package.
                PaymentProviderRepository mPaymentProviderRepository = new PaymentProviderRepositoryImpl();
                paymentRequest = mPaymentProviderRepository.getPaymentProviders();
                paymentRequest.subscribe(new ResultSubscriber<List<PaymentProviderBean>>() {
                    @Override
                    public void onFinish() {
                        paymentRequest = null;
                    }

                    @Override
                    public void onError(Throwable error) {
                        ToastUtil.showFetchFailed(view.getContext(), error);
                    }

                    @Override
                    public void onSuccess(List<PaymentProviderBean> paymentProviderBeen) {
                        //这里只给谷歌支付
                        PaymentProviderBean providerBean = findGooglePayProvider(paymentProviderBeen);
                        if (providerBean == null) {
                            ToastUtil.showToast(view.getContext(), view.getContext().getString(R.string.get_pay_info_error), Toast.LENGTH_LONG);
                        } else {
                            view.showFirstRecharge(providerBean.isFirst);
                            // Only the filtered list reaches the view, so methods with any other
                            // status are never shown.
                            view.showPaymentMethods(filterActiveMethods(providerBean.methods));
                        }
                    }
                });
            }
        });

        this.view.register("view_destroy", new EventBus.EventListener() {
            @Override
            public void onEvent(String e, Map<String, Object> args) {
                if (paymentRequest != null) {
                    paymentRequest.cancel();
                }
            }
        });
    }

    /**
     * 找到谷歌支付方案
     */
    private PaymentProviderBean findGooglePayProvider(List<PaymentProviderBean> paymentProviders) {
        // Returns the first provider whose name equals "GP", or null for a null or empty list or
        // when none matches; "GP".equals also skips providers with a null name.
        if (paymentProviders == null || paymentProviders.size() == 0) {
            return null;
        }
        for (PaymentProviderBean paymentProvider : paymentProviders) {
            if ("GP".equals(paymentProvider.name)) {
                return paymentProvider;
            }
        }
        return null;
    }

    /**
     * 去掉状态为不可用的支付方法
     */
    private List<PaymentMethodBean> filterActiveMethods(List<PaymentMethodBean> paymentMethods) {
        // Builds a new list holding only methods whose status equals "1", in their original order;
        // with statuses "1", "0", "1" it keeps the first and third, and a null status is dropped.
        List<PaymentMethodBean> methods = new ArrayList<>();
        for (PaymentMethodBean paymentMethod : paymentMethods) {
            if ("1".equals(paymentMethod.status)) {
                methods.add(paymentMethod);
            }
        }
        return methods;
    }
}

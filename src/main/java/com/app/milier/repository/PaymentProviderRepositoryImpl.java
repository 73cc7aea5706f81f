/*
 * Loads payment providers by creating the settings API through RetrofitManager.createService and
 * wrapping its call in a Task via CallUtil.fromCall. No state is kept between calls.
 */
package com.app.milier.repository;

import com.app.milier.common.Task;
import com.app.milier.utils.CallUtil;
import com.app.milier.utils.RetrofitManager;
import com.jalmerix.api.bean.PaymentProviderBean;
import com.jalmerix.api.service.PaymentSettingsApi;

import java.util.List;

public class PaymentProviderRepositoryImpl implements PaymentProviderRepository {

    public PaymentProviderRepositoryImpl() {
    }

    @Override
    public Task<List<PaymentProviderBean>> getPaymentProviders() {
        final PaymentSettingsApi paymentSettingsApi = RetrofitManager.createService(PaymentSettingsApi.class);
        return CallUtil.fromCall(paymentSettingsApi.getPaymentProviders());
    }
}

/*
 * Declares one untagged Retrofit GET that returns the list of PaymentProviderBean entries from
 * paymentSettings.
 */
package com.jalmerix.api.service;

import com.jalmerix.api.bean.PaymentProviderBean;
import com.jalmerix.api.bean.ResponseBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

public interface PaymentSettingsApi {

    @GET("paymentSettings")
    Call<ResponseBean<List<PaymentProviderBean>>> getPaymentProviders();
}

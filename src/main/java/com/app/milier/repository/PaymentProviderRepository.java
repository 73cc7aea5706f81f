/*
 * Contract for loading the list of payment providers as a Task.
 */
package com.app.milier.repository;

import com.app.milier.common.Task;
import com.jalmerix.api.bean.PaymentProviderBean;

import java.util.List;

public interface PaymentProviderRepository {
    Task<List<PaymentProviderBean>> getPaymentProviders();

}

package com.app.milier.repository;

import com.app.milier.common.Task;
import com.jalmerix.api.bean.AliPayResultBean;
import com.jalmerix.api.bean.OrderApplyResponseBean;
import com.jalmerix.api.bean.PhoneNumChargeInfoBean;

/**
 * Payment operations: phone charge lookup, order application and Alipay payment.
 */
public interface PaymentSource {
    Task<PhoneNumChargeInfoBean> fetchPhoneCharge(String code);

    Task<OrderApplyResponseBean> applyOrder(String productId, int count);

    Task<AliPayResultBean> payAlipay(String productId, Double amount, Double discountRate);
}

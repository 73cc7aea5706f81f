/*
 * Declares three payment calls returning Tasks: a charge-info lookup by phone number, an order
 * application for a product period with a count, and payAlipay for an order group with two Double
 * amounts.
 */
package com.app.milier.repository;

import com.app.milier.common.Task;
import com.jalmerix.api.bean.AliPayResultBean;
import com.jalmerix.api.bean.OrderApplyResponseBean;
import com.jalmerix.api.bean.PhoneNumChargeInfoBean;

public interface PaymentSource {
    Task<PhoneNumChargeInfoBean> fetchPhoneCharge(String phoneNumber);

    Task<OrderApplyResponseBean> applyOrder(String productPeriodId, int times);

    Task<AliPayResultBean> payAlipay(String orderGroupId, Double coinPay, Double payOnline);
}

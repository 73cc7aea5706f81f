/*
 * Builds payment and billing requests as Tasks. Each method creates a Retrofit service through
 * RetrofitManager.createAltService and wraps the resulting call with CallUtil.fromCall. No state
 * is kept, so every request gets a fresh service. applyOrder and payAlipay first fill request
 * beans from their arguments; the other methods pass their arguments straight to the API.
 */
package com.app.milier.repository;

import com.app.milier.common.Task;
import com.app.milier.utils.CallUtil;
import com.app.milier.utils.RetrofitManager;
import com.jalmerix.api.bean.AliPayResultBean;
import com.jalmerix.api.bean.GooglePayApplyBean;
import com.jalmerix.api.bean.GooglePayResponseBean;
import com.jalmerix.api.bean.OrderApplyResponseBean;
import com.jalmerix.api.bean.OrderBean;
import com.jalmerix.api.bean.PhoneNumChargeInfoBean;
import com.jalmerix.api.bean.ProductBuyBean;
import com.jalmerix.api.service.BillApi;
import com.jalmerix.api.service.OrderApi;

public class PayRepository implements PaymentSource {

    public PayRepository() {
    }

    public Task<String> getGooglePayKey() {
        // Uses the alternate service factory, unlike the product and promotion repositories, which
        // call createService.
        return CallUtil.fromCall(RetrofitManager.createAltService(BillApi.class).getGooglePayKey());
    }

    public Task<GooglePayApplyBean> applyGooglePay(int chargeAmount) {
        return CallUtil.fromCall(RetrofitManager.createAltService(BillApi.class).applyChargeCoinGp(chargeAmount));
    }

    /**
     * Applies for a phone top-up bill of the package (its code) for the number.
     */
    public Task<GooglePayApplyBean> applyPhoneCharge(String phoneNum, String code) {
        return CallUtil.fromCall(RetrofitManager.createAltService(BillApi.class).applyChargeTelFeeGp(phoneNum, code));
    }

    /**
     * Sends the response bean to the server and receives an AliPayResultBean, the same result type
     * as payAlipay and verifyAliPay.
     */
    public Task<AliPayResultBean> verifyGooglePay(GooglePayResponseBean googlePayResponse) {
        return CallUtil.fromCall(RetrofitManager.createAltService(BillApi.class).submitGooglePayResponse(googlePayResponse));
    }

    public Task<GooglePayApplyBean> applyProductBuy(ProductBuyBean productBuy) {
        return CallUtil.fromCall(RetrofitManager.createAltService(BillApi.class).applyProductBuyGp(productBuy));
    }

    @Override
    public Task<PhoneNumChargeInfoBean> fetchPhoneCharge(String phoneNumber) {
        return CallUtil.fromCall(RetrofitManager.createAltService(BillApi.class).getPhoneFeeList(phoneNumber));
    }

    @Override
    public Task<OrderApplyResponseBean> applyOrder(String productPeriodId, int times) {
        final OrderApi orderApi = RetrofitManager.createAltService(OrderApi.class);
        // The order bean carries the period id and the number of times bought; the server's reply
        // becomes an OrderApplyResponseBean.
        final OrderBean order = new OrderBean();
        order.productPeriodId = productPeriodId;
        order.timesBuy = times;
        return CallUtil.fromCall(orderApi.createOrder(order));
    }

    @Override
    public Task<AliPayResultBean> payAlipay(final String orderGroupId, Double coinPay, Double payOnline) {
        final BillApi billApi = RetrofitManager.createAltService(BillApi.class);
        // coinPay and payOnline are boxed Doubles copied into the bean as given, so either may be
        // null.
        final ProductBuyBean productBuy = new ProductBuyBean();
        productBuy.coinPay = coinPay;
        productBuy.orderGroupId = orderGroupId;
        productBuy.payOnline = payOnline;
        return CallUtil.fromCall(billApi.buyProductWithCoin(productBuy));
    }

    public Task<String> markUnconsumedGp(GooglePayResponseBean googlePayResponse) {
        final OrderApi orderApi = RetrofitManager.createAltService(OrderApi.class);
        // Unlike the other calls that take a GooglePayResponseBean, this one goes through OrderApi
        // rather than BillApi.
        return CallUtil.fromCall(orderApi.markUnconsumedGp(googlePayResponse));
    }

    public Task<AliPayResultBean> verifyAliPay(GooglePayResponseBean googlePayResponse) {
        // Sends the same bean type as verifyGooglePay, but to the submitPayResponseTest endpoint.
        return CallUtil.fromCall(RetrofitManager.createAltService(BillApi.class).submitPayResponseTest(googlePayResponse));
    }
}

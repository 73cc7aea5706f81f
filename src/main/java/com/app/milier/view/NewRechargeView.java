package com.app.milier.view;

import com.jalmerix.api.bean.PaymentMethodBean;

import java.util.List;

/**
 * The first-recharge flag is a boxed Boolean, so as a type it admits null.
 */
public interface NewRechargeView extends EventHost {
	void showPaymentMethods(List<PaymentMethodBean> methods);
	void showFirstRecharge(Boolean firstTime);
}

/*
 * Shows the product and its period id, reports the order outcome together with its response bean,
 * and can finish.
 */
package com.app.milier.view;

import com.jalmerix.api.bean.OrderApplyResponseBean;
import com.jalmerix.api.bean.ProductBean;

public interface OrderConfirmView extends EventHost {
	void showProduct(ProductBean prod);

	void showProductPeriodId(String productPeriodId);

	void showOrderResult(boolean success, OrderApplyResponseBean rsp);

	void finish();
}

/*
 * Receives a single OrderDetailBean to display, along with EventHost's register and getContext.
 */
package com.app.milier.view;

import com.jalmerix.api.bean.OrderDetailBean;

public interface OrderDetailView extends EventHost {

	void showOrderDetail(OrderDetailBean data);
}

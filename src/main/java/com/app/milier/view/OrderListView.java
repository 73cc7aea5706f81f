package com.app.milier.view;

import com.jalmerix.api.bean.UserOrderBean;

import java.util.List;

/**
 * The action row takes an order state, two labels and an enable flag for the second.
 */
public interface OrderListView extends EventHost {
	void showOrders(List<UserOrderBean> data, boolean showSuccess);

	void setOrderFilter(int orderState, String text1, String text2, boolean enableBtn2);

	void setLoading(boolean state);
}

package com.app.milier.view;

import com.jalmerix.api.bean.ShareOrderBean;

import java.util.List;

/**
 * Implementers take share order lists with a reload flag, plus the EventHost duties.
 */
public interface ShareOrderListView extends EventHost {
	void showShareOrders(List<ShareOrderBean> orders, boolean reload);
}

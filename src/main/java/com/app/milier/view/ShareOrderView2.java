/*
 * Declares the same single call as ShareOrderListView: share order lists with a reload flag.
 */
package com.app.milier.view;

import com.jalmerix.api.bean.ShareOrderBean;

import java.util.List;

public interface ShareOrderView2 extends EventHost {

	void showShareOrders(List<ShareOrderBean> orders, boolean reload);
}

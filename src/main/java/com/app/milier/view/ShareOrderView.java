package com.app.milier.view;

import com.jalmerix.api.bean.ShareOrderBean;

import java.util.List;

/**
 * Adds share info text and a loading state to the share order list.
 */
public interface ShareOrderView extends EventHost {

	void showOrders(List<ShareOrderBean> orders, boolean append);

	void setUserInfo(String prodName, String message);

	void showRefresh(boolean state);
}

package com.app.milier.view;

import com.jalmerix.api.bean.ShareOrderBean;

import java.util.List;

/**
 * Adds the user's nickname and avatar and a refreshing state to the share order list.
 */
public interface ShareOrderView extends EventHost {

	void showOrders(List<ShareOrderBean> orders, boolean reload);

	void setUserInfo(String nickname, String avatarId);

	void showRefresh(boolean state);
}

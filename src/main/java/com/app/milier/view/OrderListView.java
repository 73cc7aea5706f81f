package com.app.milier.view;

import com.jalmerix.api.bean.UserOrderBean;

import java.util.List;

/**
 * The list's owner passes the user whose orders it shows: id, nickname, avatar and whether it is
 * the signed-in user.
 */
public interface OrderListView extends EventHost {
	void showOrders(List<UserOrderBean> data, boolean reload);

	void setUserInfo(int userId, String nickname, String avatarId, boolean isSelf);

	void setLoading(boolean state);
}

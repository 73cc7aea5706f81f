/*
 * Takes UserOrderBean lists with a reload flag, a buy date and result pair through showShare, and
 * loading changes.
 */
package com.app.milier.view;

import com.jalmerix.api.bean.UserOrderBean;

import java.util.List;

public interface WinRecordView2 extends EventHost {
	void showOrders(List<UserOrderBean> orderList, boolean reload);

	void showShare(String buyDate, String buyResult);

	void onLoadingChanged(boolean state);
}

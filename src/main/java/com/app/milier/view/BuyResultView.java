/*
 * Pushes a VIP expiry Date and a list of RedPocketBean to the implementer.
 */
package com.app.milier.view;

import com.jalmerix.api.bean.RedPocketBean;

import java.util.Date;
import java.util.List;

public interface BuyResultView extends EventHost {
	void showVipExpireTime(Date data);

	void showRedPockets(List<RedPocketBean> data);
}

package com.app.milier.view;

import com.jalmerix.api.bean.DiscountInfo;
import com.jalmerix.api.bean.RedPocketBean;

import java.util.List;

/**
 * Shows the chosen DiscountInfo and a red pocket list that has no reload flag.
 */
public interface RedBagChooseView extends EventHost {
	void showDiscount(DiscountInfo info);

	void showRedPockets(List<RedPocketBean> list);
}

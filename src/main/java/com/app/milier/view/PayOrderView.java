package com.app.milier.view;

import android.app.Activity;

import com.jalmerix.api.bean.DiscountInfo;
import com.jalmerix.api.bean.RedPocketBean;

import java.util.List;

/**
 * Implementers expose their Activity directly, as well as EventHost's Context and register.
 */
public interface PayOrderView extends EventHost {
	boolean isActive();

	void setPayStatus(int statusCode);

	void showDiscountInfo(DiscountInfo info);

	void showRedPockets(List<RedPocketBean> list);

	void setRedPocketKey(String redPocketKey);

	void showMainUi(boolean googlePlayAvailable);

	Activity getActivity();
}

package com.app.milier.view;

import android.app.Activity;

import com.jalmerix.api.bean.DiscountInfo;
import com.jalmerix.api.bean.RedPocketBean;

import java.util.List;

/**
 * Implementers expose their Activity directly, as well as EventHost's Context and confirm dialog.
 */
public interface PayOrderView extends EventHost {
	boolean isEmpty();

	void showDiscountCount(int integer);

	void showDiscount(DiscountInfo info);

	void showRedPockets(List<RedPocketBean> list);

	void setLoadingState(boolean loading);

	Activity getActivity();
}

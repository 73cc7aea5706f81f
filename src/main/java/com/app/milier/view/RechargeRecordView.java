/*
 * Shows a boxed Double balance, which admits null, recharge record lists with a reload flag, and a
 * loading state.
 */
package com.app.milier.view;

import com.jalmerix.api.bean.RechargeRecordBean;

import java.util.List;

public interface RechargeRecordView extends EventHost {
	void showBalance(Double balance);

	void showRecords(List<RechargeRecordBean> list, boolean reload);

	void setLoading(boolean state);
}

/*
 * Receives lists of recharge records with a reload flag, plus the EventHost members.
 */
package com.app.milier.view;

import com.jalmerix.api.bean.RechargeRecordBean;

import java.util.List;

public interface RechargeCenterView extends EventHost {
	void showRecords(List<RechargeRecordBean> list, boolean reload);
}

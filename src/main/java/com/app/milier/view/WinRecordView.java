package com.app.milier.view;

import com.jalmerix.api.bean.WinnerInfoBean;

import java.util.List;

/**
 * Winner lists arrive with a reload flag; implementers also fulfil EventHost.
 */
public interface WinRecordView extends EventHost {
	void showWinners(List<WinnerInfoBean> winnerInfoBeanList, boolean reload);
}

package com.app.milier.view;

import com.jalmerix.api.bean.RedPocketBean;

import java.util.List;

/**
 * Unlike in RedBagChooseView, red pocket lists here carry a reload flag.
 */
public interface RedBagView extends EventHost {
	void showRedBags(List<RedPocketBean> list, boolean reload);
}

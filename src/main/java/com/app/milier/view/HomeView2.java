package com.app.milier.view;

import com.jalmerix.api.bean.ImageBean;

import java.util.Date;
import java.util.List;

/**
 * Pushes a Date, images and error text; there is no list append flag here.
 */
public interface HomeView2 extends EventHost {

	void showVipExpire(Date date);

	 void showBanners(List<ImageBean> data);

	void showKeyword(String errorText);
}

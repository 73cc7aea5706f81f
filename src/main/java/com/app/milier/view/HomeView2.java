package com.app.milier.view;

import com.jalmerix.api.bean.ImageBean;

import java.util.Date;
import java.util.List;

/**
 * Pushes the VIP expiry date, banner images and the bound phone number.
 */
public interface HomeView2 extends EventHost {

	void showVipExpire(Date date);

	 void showBanners(List<ImageBean> data);

	void showBoundPhone(String phoneNum);
}

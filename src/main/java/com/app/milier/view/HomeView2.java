package com.app.milier.view;

import com.jalmerix.api.bean.ImageBean;

import java.util.Date;
import java.util.List;

/**
 * Pushes a Date, images and error text; there is no list append flag here.
 */
public interface HomeView2 extends EventHost {

	void showDate(Date date);

	 void showImages(List<ImageBean> data);

	void showMessage(String errorText);
}

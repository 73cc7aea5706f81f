/*
 * Declares the home screen calls: highlighting or unhighlighting a tab by index, a refreshing
 * flag, image, product and href lists, and href visibility.
 */
package com.app.milier.view;

import com.jalmerix.api.bean.HrefBean;
import com.jalmerix.api.bean.ImageBean;
import com.jalmerix.api.bean.ProductBean;

import java.util.List;

public interface HomeView extends EventHost {

	void unhighlightTab(int index);

	void setRefreshing(boolean state);

	void setHrefsVisible(boolean state);

	void showImages(List<ImageBean> data);

	void showProducts(List<ProductBean> data, boolean reload);

	void showHrefs(List<HrefBean> data);

	void highlightTab(int index);
}

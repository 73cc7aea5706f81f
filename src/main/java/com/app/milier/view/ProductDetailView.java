package com.app.milier.view;

import com.app.milier.bean.UserPersisten;
import com.jalmerix.api.bean.ImageBean;
import com.jalmerix.api.bean.ProductBean;
import com.jalmerix.api.bean.ProductOrderBean;

import java.util.List;

/**
 * The price arrives as preformatted strings, separately from the raw ProductBean passed to
 * showProduct.
 */
public interface ProductDetailView extends EventHost {
	void openProductDetail(String message);

	void showProduct(ProductBean product);

	void showGroupIds(String price, String originalPrice);

	void setProductPeriodId(String title);

	void showImages(List<ImageBean> images);

	void showOrders(List<ProductOrderBean> orders, boolean showEmpty);

	void showUserInfo(UserPersisten infoPersisten);

	void setLoading(boolean favorite);

	void finish();
}

package com.app.milier.view;

import com.app.milier.bean.UserPersisten;
import com.jalmerix.api.bean.ImageBean;
import com.jalmerix.api.bean.ProductBean;
import com.jalmerix.api.bean.ProductOrderBean;

import java.util.List;

/**
 * The period id and the description's image group arrive separately from the ProductBean passed
 * to showProduct.
 */
public interface ProductDetailView extends EventHost {
	void openProductDetail(String productPeriodId);

	void showProduct(ProductBean product);

	void showGroupIds(String productPeriodId, String descGroupId);

	void setProductPeriodId(String productPeriodId);

	void showImages(List<ImageBean> images);

	void showOrders(List<ProductOrderBean> orders, boolean reload);

	void showUserInfo(UserPersisten infoPersisten);

	void setLoading(boolean refreshing);

	void finish();
}

package com.app.milier.view;

import com.jalmerix.api.bean.ProductBean;

import java.util.List;

/**
 * Product lists come with a reload flag and a separate loading-more toggle.
 */
public interface ProductListView extends EventHost {
	void setLoading(boolean state);

	void showProducts(List<ProductBean> products, boolean reload);
}

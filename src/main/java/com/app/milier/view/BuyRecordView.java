package com.app.milier.view;

import com.jalmerix.api.bean.ProductOrderBean;

import java.util.List;

/**
 * Implementers receive order lists with a reload flag and toggle a loading-more state.
 */
public interface BuyRecordView extends EventHost {
	void showOrders(List<ProductOrderBean> orders, boolean reload);

	void setLoading(boolean loadingMore);
}

package com.app.milier.view;

import com.jalmerix.api.bean.PromotionListItemBean;

import java.util.List;

/**
 * Promotions arrive as one whole list; there is no reload flag here.
 */
public interface PromotionView extends EventHost{
	void showPromotions(List<PromotionListItemBean> list);
}

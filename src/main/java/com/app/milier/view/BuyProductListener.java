/*
 * Receives a loaded UserBuyProductBean; EventHost supplies the remaining members.
 */
package com.app.milier.view;

import com.jalmerix.api.bean.UserBuyProductBean;

public interface BuyProductListener extends EventHost {
	void onBuyProductLoaded(UserBuyProductBean data);
}

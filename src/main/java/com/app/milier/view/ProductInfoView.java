package com.app.milier.view;

/**
 * Both texts arrive together in one call, already formatted as strings.
 */
public interface ProductInfoView extends EventHost {
	void shareWin(String productInfo, String recentResults);
}

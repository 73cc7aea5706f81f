package com.app.milier.view;

/**
 * The invite code and the product's cover image arrive together in one call.
 */
public interface ProductInfoView extends EventHost {
	void shareWin(String inviteCode, String coverImageUrl);
}

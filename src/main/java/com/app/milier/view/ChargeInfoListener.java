/*
 * Receives one PhoneNumChargeInfoBean to display, beyond EventHost's register and getContext.
 */
package com.app.milier.view;

import com.jalmerix.api.bean.PhoneNumChargeInfoBean;

public interface ChargeInfoListener extends EventHost {

	void showChargeInfo(PhoneNumChargeInfoBean info);
}

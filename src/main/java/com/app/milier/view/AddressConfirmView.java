/*
 * Shows an AddressIndoBean, with a showEmpty flag, and reports address and receipt confirmations.
 */
package com.app.milier.view;

import com.jalmerix.api.bean.AddressIndoBean;

public interface AddressConfirmView extends EventHost {

	void showAddress(AddressIndoBean data, boolean showEmpty);

	void onAddressConfirmed();

	void onReceiveConfirmed();
}

/*
 * Shows a list of AddressIndoBean and starts an Intent for a result under an integer code.
 */
package com.app.milier.view;

import android.content.Intent;

import com.jalmerix.api.bean.AddressIndoBean;

import java.util.List;

public interface AddressListView extends EventHost {

	void showAddresses(List<AddressIndoBean> data);

	void startActivityForResult(Intent intent, int addressCode);
}

package com.app.milier.view;

/**
 * Implementers close with the given result code; EventHost members are also required.
 */
public interface AddressView  extends  EventHost{
	 void refreshAddressList(int resultCode);
}

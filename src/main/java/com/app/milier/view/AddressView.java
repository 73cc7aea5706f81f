package com.app.milier.view;

/**
 * Implementers refresh the address list with the given code; EventHost members are also required.
 */
public interface AddressView  extends  EventHost{
	 void refreshAddressList(int position);
}

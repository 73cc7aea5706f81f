package com.app.milier.view;

/**
 * Implementers must select the given position; the EventHost members are also required.
 */
public interface AddressView  extends  EventHost{
	 void refreshAddressList(int position);
}

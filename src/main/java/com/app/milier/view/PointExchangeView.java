/*
 * Empty beyond EventHost, so implementers supply only register and getContext.
 */
package com.app.milier.view;

public interface PointExchangeView extends EventHost {
}

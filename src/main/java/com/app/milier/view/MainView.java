/*
 * Switches the displayed page by index; otherwise only EventHost's members apply.
 */
package com.app.milier.view;

public interface MainView extends EventHost {
	 void setCurrentPage(int index);
}

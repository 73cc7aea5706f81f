package com.app.milier.view;

import com.app.milier.bean.ShoppingCar;

import java.util.List;

/**
 * Items, the all-checked state, edit mode and refreshing are each set separately.
 */
public interface ShoppingCarView extends EventHost {
	void showCartItems(List<ShoppingCar> data);

	void setAllChecked(boolean allChecked);

	void setEditMode(boolean editMode);

	void setRefreshing(boolean b);
}

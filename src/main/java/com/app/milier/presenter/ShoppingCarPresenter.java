/*
 * Reads every cart item synchronously from ShoppingCartStore on init and on reload, then hides the
 * refresh indicator. Edit-mode and select-all events are passed on to the view.
 */
package com.app.milier.presenter;

import com.app.milier.bean.ShoppingCar;
import com.app.milier.common.EventBus;
import com.app.milier.common.Task;
import com.app.milier.view.ShoppingCarView;
import com.app.milier.repository.ShoppingCartStore;

import java.util.List;
import java.util.Map;

public class ShoppingCarPresenter {

    /**
     * Cleared only while a load runs, so stopRefresh acts once showCartItems has returned.
     */
    private boolean idle = true;
    private ShoppingCarView view;
    private Task<List<ShoppingCar>> cartRequest;
    /**
     * Current edit mode, false at start; each switch event flips it.
     */
    private boolean editMode;

    public ShoppingCarPresenter(ShoppingCarView view) {
        this.view = view;
        this.view.register("view_init", new EventBus.EventListener() {
            @Override
            public void onEvent(String eventName, Map<String, Object> param) {
                loadCart();
            }
        });
        this.view.register("view_destroy", new EventBus.EventListener() {
            @Override
            public void onEvent(String eventName, Map<String, Object> param) {
                if (cartRequest != null) cartRequest.cancel();
            }
        });
        this.view.register("reload", new EventBus.EventListener() {
            @Override
            public void onEvent(String eventName, Map<String, Object> param) {
                loadCart();
            }
        });
        this.view.register("switch_edit_mode", new EventBus.EventListener() {
            @Override
            public void onEvent(String eventName, Map<String, Object> param) {
                // The view gets the negated value before the field flips, so both hold the same
                // state afterwards.
                view.setEditMode(!editMode);
                editMode = !editMode;
            }
        });
        this.view.register("set_select_all", new EventBus.EventListener() {
            @Override
            public void onEvent(String eventName, Map<String, Object> param) {
                // The requested check state comes from the event map under "status" and is passed
                // straight to the view.
                boolean status = (Boolean) param.get("status");
                view.setAllChecked(status);
            }
        });
    }

    private void loadCart() {
        // The load is synchronous; idle is cleared during it so stopRefresh only hides the
        // indicator once showCartItems has finished.
        idle = false;
        this.view.showCartItems((new ShoppingCartStore()).queryAll(view.getContext()));
        idle = true;
        stopRefresh();
    }

    private void stopRefresh() {
        if (idle) view.setRefreshing(false);
    }

}

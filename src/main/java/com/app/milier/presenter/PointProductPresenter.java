/*
 * Wires three view events to this presenter: "view_init" and "reload" both call loadPointProducts,
 * and "view_destroy" cancels pointsCall if one is held. The view is kept in a field so that later
 * callbacks can reach it.
 */
package com.app.milier.presenter;

import com.app.milier.bean.PointProductBean;
import com.app.milier.common.EventBus.EventListener;
import com.app.milier.view.PointExchangeView;
import com.jalmerix.api.common.CommonCall;

import java.util.List;
import java.util.Map;

public class PointProductPresenter {

    private CommonCall<List<PointProductBean>> pointsCall;
    private PointExchangeView view;
    public PointProductPresenter(PointExchangeView view) {
        this.view = view;

        // Registration happens in the constructor, so the view must already exist and be able to
        // take listeners when the presenter is built.
        this.view.register("view_init", new EventListener() {
            @Override
            public void onEvent(String eventName, Map<String, Object> data) {
                loadPointProducts();
            }
        });

        this.view.register("view_destroy", new EventListener() {
            @Override
            public void onEvent(String eventName, Map<String, Object> data) {
                if (pointsCall != null) {
                    pointsCall.cancel();
                }
            }
        });


        this.view.register("reload", new EventListener() {
            @Override
            public void onEvent(String eventName, Map<String, Object> data) {
                loadPointProducts();
            }
        });
    }

    private void loadPointProducts(){}
}

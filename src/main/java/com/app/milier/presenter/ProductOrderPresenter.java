/*
 * Loads paged buy records for one product period. "view_init" and "event_reload" fetch page 1, and
 * "event_load_more" fetches the page number given in the event data. Only one order request is
 * tracked at a time: loadOrders cancels any pending orderCall before replacing it, and
 * "view_destroy" cancels whatever is still pending. Both success and error end the view's loading
 * state.
 */
package com.app.milier.presenter;

import com.app.milier.common.ResultSubscriber;
import com.app.milier.common.EventBus.EventListener;
import com.app.milier.repository.ProductRepositoryImpl;
import com.app.milier.utils.AuthErrorUtil;
import com.app.milier.utils.ToastUtil;
import com.app.milier.view.BuyRecordView;
import com.jalmerix.api.bean.ProductOrderBean;

import java.util.List;
import java.util.Map;

public class ProductOrderPresenter {

    private BuyRecordView view;
    /**
     * The empty-string initializer is always overwritten by the constructor, so passing null
     * leaves this field null.
     */
    private String productPeriodId = "";
    com.app.milier.common.Task<List<ProductOrderBean>> orderCall;

    public ProductOrderPresenter(BuyRecordView view, String productPeriodId) {
        this.view = view;
        this.productPeriodId = productPeriodId;

        view.register("view_init", new EventListener() {
            @Override
            public void onEvent(String eventName, Map<String, Object> data) {
                loadOrders(1);
            }
        });
        view.register("event_load_more", new EventListener() {
            @Override
            public void onEvent(String eventName, Map<String, Object> data) {
                // A missing "page" key throws NullPointerException when the Integer is unboxed
                // into loadOrders' int parameter.
                loadOrders((Integer) data.get("page"));
            }
        });
        view.register("event_reload", new EventListener() {
            @Override
            public void onEvent(String eventName, Map<String, Object> data) {
                loadOrders(1);
            }
        });

        view.register("view_destroy", new EventListener() {
            @Override
            public void onEvent(String eventName, Map<String, Object> data) {
                if (orderCall != null) {
                    orderCall.cancel();
                }
            }
        });
    }

    private void loadOrders(final int page) {
        if (orderCall != null) {
            orderCall.cancel();
        }
        ProductRepositoryImpl repository = new ProductRepositoryImpl();
        // productPeriodId is passed on without a check, so an empty id is sent as it is.
        orderCall = repository.getProductOrders(productPeriodId, page);
        orderCall.subscribe(AuthErrorUtil.wrapWithAuthHandling(view.getContext(),new ResultSubscriber<List<ProductOrderBean>>() {
            @Override
            public void onFinish() {
                // The field is cleared on finish, so the "view_destroy" handler cannot cancel a
                // request that has already delivered.
                orderCall = null;
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showFetchFailed(view.getContext(), e);
                view.setLoading(false);
            }

            @Override
            public void onSuccess(List<ProductOrderBean> result) {
                // The second argument marks a first page. For example, page 1 gives true, and a
                // load-more of page 2 gives false.
                view.showOrders(result, page == 1);
                view.setLoading(false);
            }
        }));
    }
}

/*
 * Loads a paged product list into the view. "view_init" and "reload" fetch page 1, and
 * "event_load_more" fetches the page number sent with the event. Each fetch cancels the one
 * before, so only the newest page request stays tracked. loadFinished and updateLoadMoreState
 * switch the view's loading indicator off once that request finishes.
 */
package com.app.milier.presenter;

import com.app.milier.common.EventBus;
import com.app.milier.common.ResultSubscriber;
import com.app.milier.common.Task;
import com.app.milier.view.ProductListView;
import com.app.milier.repository.HrefProductRepository;
import com.app.milier.utils.AuthErrorUtil;
import com.app.milier.utils.ToastUtil;
import com.jalmerix.api.bean.ProductBean;

import java.util.List;
import java.util.Map;

public class ProductListPresenter {
    private ProductListView view;
    private Task<List<ProductBean>> productRequest;
    /**
     * False from the start of a fetch until its onFinish; updateLoadMoreState reads it.
     */
    private boolean loadFinished;

    public ProductListPresenter(final ProductListView view) {
        this.view = view;
        view.register("view_init", new EventBus.EventListener() {
            @Override
            public void onEvent(String type, Map<String, Object> arg) {
                loadProducts(1);
            }
        });
        view.register("view_destroy", new EventBus.EventListener() {
            @Override
            public void onEvent(String type, Map<String, Object> arg) {
                if (productRequest != null) {
                    productRequest.cancel();
                }
            }
        });
        view.register("reload", new EventBus.EventListener() {
            @Override
            public void onEvent(String type, Map<String, Object> arg) {
                loadProducts(1);
            }
        });
        view.register("event_load_more", new EventBus.EventListener() {
            @Override
            public void onEvent(String type, Map<String, Object> arg) {
                // The page arrives as an Integer in the map and is unboxed here, so a missing
                // "page" key makes this throw a NullPointerException.
                int page = (int) arg.get("page");
                loadProducts(page);
            }
        });
    }

    /**
     * Does nothing while a fetch is in flight, so the indicator stays on until onFinish has set
     * loadFinished.
     */
    private void updateLoadMoreState() {
        if (loadFinished) {
            view.setLoading(false);
        }
    }

    private void loadProducts(final int page) {
        if (productRequest != null) {
            productRequest.cancel();
        }
        loadFinished = false;
        productRequest = new HrefProductRepository().fetchProducts(page);
        productRequest.subscribe(
                AuthErrorUtil.wrapWithAuthHandling(view.getContext(), new ResultSubscriber<List<ProductBean>>() {
                    @Override
                    public void onFinish() {
                        // The request counts as finished once onFinish fires. From then on
                        // the loading indicator is turned off and the request can no longer be
                        // cancelled.
                        loadFinished = true;
                        productRequest = null;
                        updateLoadMoreState();
                    }

                    @Override
                    public void onError(Throwable error) {
                        // Errors only show a toast here; the list in the view is not touched.
                        ToastUtil.showFetchFailed(view.getContext(), error);
                    }

                    @Override
                    public void onSuccess(List<ProductBean> result) {
                        // The second argument is true only for page 1. A reload passes true, while
                        // a load-more for page 3 passes false.
                        view.showProducts(result, page == 1);
                    }
                }));
    }
}

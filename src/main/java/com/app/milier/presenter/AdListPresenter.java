/*
 * Loads a list of NotificationBean items for an AdListView and passes them to the view, driven by
 * named events the view fires. "view_init" and "reload" both start a load, and "view_destroy"
 * cancels the request still pending. The adRequest field holds the single pending task, and
 * loadAds cancels it before starting another. The idle flag is false while a request is pending
 * and is set back in onFinish, which then switches the view's loading state off through
 * stopLoading.
 */
package com.app.milier.presenter;

import com.app.milier.common.EventBus;
import com.app.milier.common.ResultSubscriber;
import com.app.milier.common.Task;
import com.app.milier.view.AdListView;
import com.app.milier.model.NotificationBean;
import com.app.milier.repository.ProductListRepository;
import com.app.milier.utils.AuthErrorUtil;
import com.app.milier.utils.ToastUtil;

import java.util.List;
import java.util.Map;

public class AdListPresenter {
    /**
     * True when no request is pending; stopLoading only acts while it is true.
     */
    private boolean idle = true;

    private AdListView view;

    /**
     * The pending request, or null once it has finished; loadAds and the destroy handler both
     * cancel through it.
     */
    private Task<List<NotificationBean>> adRequest;

    public AdListPresenter(final AdListView view) {
        this.view = view;

        this.view.register("view_init", new EventBus.EventListener() {
            @Override
            public void onEvent(String e, Map<String, Object> args) {
                loadAds();
            }
        });
        this.view.register("view_destroy", new EventBus.EventListener() {
            @Override
            public void onEvent(String e, Map<String, Object> args) {
                if (adRequest != null) {
                    adRequest.cancel();
                }
            }
        });

        this.view.register("reload", new EventBus.EventListener() {
            @Override
            public void onEvent(String e, Map<String, Object> args) {
                loadAds();
            }
        });
    }

    /**
     * Cancels any earlier request first, so a reload arriving mid-load replaces it rather than
     * running beside it.
     */
    private void loadAds() {
        if (adRequest != null) {
            adRequest.cancel();
        }
        // Cleared until the request finishes, so stopLoading does nothing during setup.
        idle = false;

        // A new repository instance is created for every load.
        ProductListRepository productListRepository = new ProductListRepository();
        adRequest = productListRepository.fetchProductList();
        // 网络请求
        if (adRequest != null) {
            // Subscription happens only when the repository returned a task, and the subscriber is
            // wrapped by AuthErrorUtil with the view's context first.
            adRequest.subscribe(AuthErrorUtil.wrapWithAuthHandling(view.getContext(), new ResultSubscriber<List<NotificationBean>>() {
                @Override
                public void onFinish() {
                    idle = true;
                    adRequest = null;
                    // Loading stops when the request finishes, because idle was just set
                    // to true.
                    stopLoading();
                }

                @Override
                public void onError(Throwable error) {
                    ToastUtil.showFetchFailed(view.getContext(), error);
                }

                @Override
                public void onSuccess(List<NotificationBean> notificationBeen) {
                    view.showNotifications(notificationBeen);
                }
            }));
        }
    }

    /**
     * Only called from onFinish right after idle is set, so in that path it always passes false to
     * setLoading.
     */
    private void stopLoading() {
        if (idle) {
            view.setLoading(false);
        }
    }
}

/*
 * Loads the promotion list when the view initialises and hands it to the view. If the view is
 * destroyed first, the request is cancelled. One task field holds the request: a new load cancels
 * the previous one, and the subscriber clears the field on finish. On error, a fetch-failure toast
 * is shown and the view is left as it was.
 */
package com.app.milier.presenter;

import com.app.milier.common.EventBus.EventListener;
import com.app.milier.common.ResultSubscriber;
import com.app.milier.common.Task;
import com.app.milier.view.PromotionView;
import com.app.milier.repository.PromotionRepositoryImpl2;
import com.app.milier.utils.AuthErrorUtil;
import com.app.milier.utils.ToastUtil;
import com.jalmerix.api.bean.PromotionListItemBean;

import java.util.List;
import java.util.Map;

public class PromotionPresenter {

    private PromotionView view;
    /**
     * Set to false before a request and true once it finishes; nothing in this class reads it.
     */
    private boolean loadFinished;
    /**
     * Pending promotion request, or null when idle.
     */
    private Task<List<PromotionListItemBean>> subscription;

    public PromotionPresenter(PromotionView view) {
        this.view = view;
        view.register("view_init", new EventListener() {
            @Override
            public void onEvent(String event, Map<String, Object> params) {
                onViewInit();
            }
        });
        view.register("view_destroy", new EventListener() {
            @Override
            public void onEvent(String event, Map<String, Object> params) {
                if (subscription != null) {
                    subscription.cancel();
                }
            }
        });
    }

    private void loadPromotions() {
        // Cancelling first means only one promotion request is held at a time.
        if (subscription != null) {
            subscription.cancel();
        }
        loadFinished = false;
        PromotionRepositoryImpl2 promotionRepository = new PromotionRepositoryImpl2();
        subscription = promotionRepository.getPromotions();
        subscription.subscribe(AuthErrorUtil.wrapWithAuthHandling(view.getContext(), new ResultSubscriber<List<PromotionListItemBean>>() {
            @Override
            public void onFinish() {
                loadFinished = true;
                // Clearing the handle on finish means view_destroy cannot cancel the request after
                // this point.
                subscription = null;
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showFetchFailed(view.getContext(),
                        e);
            }

            @Override
            public void onSuccess(List<PromotionListItemBean> data) {
                view.showPromotions(data);
            }
        }));
    }

    /**
     * view_init does nothing here except start a fresh load.
     */
    private void onViewInit() {
        loadPromotions();
    }
}

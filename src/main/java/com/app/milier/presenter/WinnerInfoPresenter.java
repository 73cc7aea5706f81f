/*
 * Loads paged winner records for productId. "view_init" fetches page 1, and "event_load_more"
 * fetches the page given in the event data. loadWinners cancels any pending winnerCall before
 * starting another and nulls the field in onFinish, and "view_destroy" cancels one that is still
 * pending. The view's loading state is never touched, and errors only show a fetch-failed toast.
 */
package com.app.milier.presenter;

import com.app.milier.common.ResultSubscriber;
import com.app.milier.common.EventBus.EventListener;
import com.app.milier.repository.ProductRepositoryImpl;
import com.app.milier.utils.AuthErrorUtil;
import com.app.milier.utils.ToastUtil;
import com.app.milier.view.WinRecordView;
import com.jalmerix.api.bean.WinnerInfoBean;

import java.util.List;
import java.util.Map;

public class WinnerInfoPresenter {

    private WinRecordView view;
    private String productId;
    /**
     * Package-private, unlike the view and productId fields. It holds the pending request, or null
     * once it has finished.
     */
    com.app.milier.common.Task<List<WinnerInfoBean>> winnerCall;
    public WinnerInfoPresenter(WinRecordView view, String productId) {
        this.view = view;
        this.productId = productId;

        this.view.register("view_init", new EventListener() {
            @Override
            public void onEvent(String eventName, Map<String, Object> data) {
                loadWinners(1);
            }
        });


        this.view.register("event_load_more", new EventListener() {
            @Override
            public void onEvent(String eventName, Map<String, Object> data) {
                // A missing "page" key throws NullPointerException when the Integer is unboxed
                // into loadWinners' int parameter.
                loadWinners((Integer) data.get("page"));
            }
        });


        this.view.register("view_destroy", new EventListener() {
            @Override
            public void onEvent(String eventName, Map<String, Object> data) {
                if(winnerCall != null){
                    winnerCall.cancel();
                }
            }
        });
    }

    private void loadWinners(final int page){
        // Cancelling first keeps winnerCall pointing only at the newest page request.
        if(winnerCall != null){
            winnerCall.cancel();
        }
        ProductRepositoryImpl repository = new ProductRepositoryImpl();
        winnerCall = repository.getWinners(productId, page);
        winnerCall.subscribe(AuthErrorUtil.wrapWithAuthHandling(view.getContext(),new ResultSubscriber<List<WinnerInfoBean>>() {
            @Override
            public void onFinish() {
                winnerCall = null;
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showFetchFailed(view.getContext(), e);
            }

            @Override
            public void onSuccess(List<WinnerInfoBean> list) {
                // page == 1 marks the first page. For example, "view_init" passes true and a
                // load-more of page 2 passes false.
                view.showWinners(list, page == 1);
            }
        }));
    }
}

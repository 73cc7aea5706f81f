/*
 * Loads paged share orders for productId. "view_init" requests page 1, "event_load_more" requests
 * the page given in the event data, and the results go to showShareOrders along with a first-page
 * flag. shareOrderCall holds the latest request so that "view_destroy" can cancel it, and its
 * onFinish sets the field back to null. Failures only show a fetch-failed toast.
 */
package com.app.milier.presenter;

import com.app.milier.common.ResultSubscriber;
import com.app.milier.common.EventBus.EventListener;
import com.app.milier.common.Task;
import com.app.milier.repository.ShareOrderUploader;
import com.app.milier.utils.AuthErrorUtil;
import com.app.milier.utils.ToastUtil;
import com.app.milier.view.ShareOrderListView;
import com.jalmerix.api.bean.ShareOrderBean;

import java.util.List;
import java.util.Map;

/**
 * Presenter for paged share orders. Note that productPeriodId is stored but never passed to the
 * request.
 */
public class ShareOrderListPresenter {

    private final ShareOrderListView view;
    private final String productPeriodId;
    private final String productId;
    private Task<List<ShareOrderBean>> shareOrderCall;


    public ShareOrderListPresenter(ShareOrderListView view, String productPeriodId, String productId) {
        this.view = view;
        this.productPeriodId = productPeriodId;
        this.productId = productId;

        view.register("view_destroy", new EventListener() {
            @Override
            public void onEvent(String eventName, Map<String, Object> data) {
                if(shareOrderCall != null){
                    shareOrderCall.cancel();
                }
            }
        });


        view.register("view_init", new EventListener() {
            @Override
            public void onEvent(String eventName, Map<String, Object> data) {
                loadShareOrders(1);
            }
        });


        view.register("event_load_more", new EventListener() {
            @Override
            public void onEvent(String eventName, Map<String, Object> data) {
                // The Integer under "page" is unboxed into an int, so a missing key throws
                // NullPointerException before any request is made.
                loadShareOrders((Integer) data.get("page"));
            }
        });

    }

    /**
     * Each call builds a new ShareOrderUploader and stores the returned task in shareOrderCall
     * before subscribing. Only productId and the page are sent.
     */
    private void loadShareOrders(final int page) {
        ShareOrderUploader getter = new ShareOrderUploader();
        shareOrderCall = getter.getAllPeriodShares(productId, page);
        shareOrderCall.subscribe(AuthErrorUtil.wrapWithAuthHandling(view.getContext(),new ResultSubscriber<List<ShareOrderBean>>() {

            @Override
            public void onFinish() {
                shareOrderCall = null;
            }

            @Override
            public void onSuccess(List<ShareOrderBean> m) {
                // page == 1 tells the view whether this is the first page. For example,
                // "view_init" sends true and a load-more of page 2 sends false.
                view.showShareOrders(m, page == 1);
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showFetchFailed(view.getContext(), e);
            }
        }));
    }
}

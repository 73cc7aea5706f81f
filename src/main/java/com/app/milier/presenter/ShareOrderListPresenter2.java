/*
 * Loads share orders page by page for the given user id and ownOnly flag and passes each page to a
 * ShareOrderView2. Along with each page, the view gets a flag that is true only for the first
 * page. "view_init" loads page 1, "load_more" loads the page number the view supplies in its
 * arguments, and "view_destroy" cancels the pending page.
 */
package com.app.milier.presenter;

import com.app.milier.common.EventBus;
import com.app.milier.common.ResultSubscriber;
import com.app.milier.common.Task;
import com.app.milier.view.ShareOrderView2;
import com.app.milier.repository.ShareOrderUploader;
import com.app.milier.utils.AuthErrorUtil;
import com.app.milier.utils.ToastUtil;
import com.jalmerix.api.bean.PagerBean;
import com.jalmerix.api.bean.ShareOrderBean;

import java.util.List;
import java.util.Map;

/**
 * Presenter for one user's share orders (the signed-in user's or another's); it drives the view
 * through its event listeners and keeps at most one page request in flight.
 */
public class ShareOrderListPresenter2 {
    private final ShareOrderView2 view;
    private int userId;
    private boolean ownOnly;

    private Task<List<ShareOrderBean>> shareOrdersRequest;

    public ShareOrderListPresenter2(ShareOrderView2 view, final int userId,boolean ownOnly) {
        this.view = view;
        this.userId = userId;
        this.ownOnly = ownOnly;

        this.view.register("view_init", new EventBus.EventListener() {
            @Override
            public void onEvent(String e, Map<String, Object> args) {
                loadPage(1);
            }
        });

        this.view.register("view_destroy", new EventBus.EventListener() {
            @Override
            public void onEvent(String e, Map<String, Object> args) {
                if (shareOrdersRequest != null) {
                    shareOrdersRequest.cancel();
                }
            }
        });

        this.view.register("load_more", new EventBus.EventListener() {
            @Override
            public void onEvent(String e, Map<String, Object> args) {
                // The "page" argument must be an Integer; a missing value throws
                // NullPointerException when unboxed to int.
                loadPage((Integer) args.get("page"));
            }
        });
    }

    /**
     * page is final so the success callback can still read it after the request completes.
     */
    private void loadPage(final int page) {
        if (shareOrdersRequest != null) {
            shareOrdersRequest.cancel();
        }

        PagerBean pager = new PagerBean();
        pager.page = page;
        // Every request asks for 6 items per page; only the page number varies.
        pager.perPage = 6;

        ShareOrderUploader uploader = new ShareOrderUploader();
        // The user id is sent as its decimal string, so 42 becomes "42".
        shareOrdersRequest = uploader.loadShareOrders(userId+"",pager,ownOnly);
        shareOrdersRequest.subscribe(AuthErrorUtil.wrapWithAuthHandling(view.getContext(), new ResultSubscriber<List<ShareOrderBean>>() {
            @Override
            public void onFinish() {
                // The field is cleared once the request finishes, so a later destroy or reload
                // does not cancel a task that has already ended.
                shareOrdersRequest = null;
            }

            @Override
            public void onError(Throwable error) {
                ToastUtil.showFetchFailed(view.getContext(), error);
            }

            @Override
            public void onSuccess(List<ShareOrderBean> list) {
                // The flag is true only for page 1; load_more with page 2 passes false.
                view.showShareOrders(list, page == 1);
            }
        }));
    }
}

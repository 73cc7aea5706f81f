/*
 * Presents the paged feed of shared orders together with the signed-in user's name and avatar, and
 * handles praising an order. Page loads and praises are held as tasks so that a new request
 * cancels the pending one and view_destroy can cancel both. isLoaded is false while a page load
 * runs and true again in onFinish, which then hides the refresh indicator. reload refreshes both
 * the user info and the first page.
 */
package com.app.milier.presenter;

import com.app.milier.bean.UserPersisten;
import com.app.milier.common.EventBus;
import com.app.milier.common.ResultSubscriber;
import com.app.milier.common.Task;
import com.app.milier.view.ShareOrderView;
import com.app.milier.repository.ShareOrderUploader;
import com.app.milier.repository.UserRepository2;
import com.app.milier.ui.component.PraiseButton;
import com.app.milier.utils.AuthErrorUtil;
import com.app.milier.utils.ToastUtil;
import com.jalmerix.api.bean.ShareOrderBean;

import java.util.List;
import java.util.Map;

public class ShareOrderPresenter {

    /**
     * False only between starting a page load and its onFinish; refreshIfIdle reads it to decide
     * whether to stop the refresh indicator.
     */
    private boolean isLoaded = true;
    private ShareOrderView view;

    private Task<List<ShareOrderBean>> shareOrderRequest;
    private Task<String> praiseRequest;

    public ShareOrderPresenter(ShareOrderView view) {
        this.view = view;

        view.register("view_init", new EventBus.EventListener() {
            @Override
            public void onEvent(String eventName, Map<String, Object> param) {
                loadFirstPage();
            }
        });
        view.register("view_active", new EventBus.EventListener() {
            @Override
            public void onEvent(String eventName, Map<String, Object> param) {
                // The user info is re-read from storage each time the view becomes active, so a
                // sign-in or sign-out made elsewhere shows up.
                showUserInfo();
            }
        });
        view.register("view_destroy", new EventBus.EventListener() {
            @Override
            public void onEvent(String eventName, Map<String, Object> param) {
                if (shareOrderRequest != null) {
                    shareOrderRequest.cancel();
                }
                if (praiseRequest != null) {
                    praiseRequest.cancel();
                }
            }
        });
        view.register("reload", new EventBus.EventListener() {
            @Override
            public void onEvent(String eventName, Map<String, Object> param) {
                showUserInfo();
                loadFirstPage();
            }
        });
        view.register("event_load_more", new EventBus.EventListener() {
            @Override
            public void onEvent(String eventName, Map<String, Object> param) {
                // Page number supplied by the view; loadOrders passes it unchanged to the
                // uploader.
                int page = (Integer) param.get("page");
                loadOrders(page);
            }
        });
        view.register("praise", new EventBus.EventListener() {
            @Override
            public void onEvent(String eventName, Map<String, Object> param) {
                PraiseButton button = (PraiseButton) param.get("praiseButton");
                ShareOrderBean itemData = (ShareOrderBean) param.get("itemData");
                praise(button, itemData);
            }
        });
    }

    private void showUserInfo() {
        UserPersisten userSt = (new UserRepository2()).getUserStorage(view.getContext());
        if (userSt != null) {
            view.setUserInfo(userSt.getNickcname(), userSt.getAvatarId());
        } else {
            // With no stored user the view receives nulls for both name and avatar.
            view.setUserInfo(null, null);
        }
    }

    private void loadOrders(final int page) {
        // A new page request cancels any pending one, so only the latest page reaches the view.
        if (shareOrderRequest != null) {
            shareOrderRequest.cancel();
        }
        isLoaded = false;
        shareOrderRequest = new ShareOrderUploader().getShareOrders(page);
        shareOrderRequest.subscribe(
                AuthErrorUtil.wrapWithAuthHandling(view.getContext(), new ResultSubscriber<List<ShareOrderBean>>() {
                    @Override
                    public void onFinish() {
                        // onFinish runs after onSuccess or onError, so the request reference is
                        // dropped and refresh stops either way.
                        isLoaded = true;
                        shareOrderRequest = null;
                        refreshIfIdle();
                    }

                    @Override
                    public void onError(Throwable error) {
                        ToastUtil.showFetchFailed(view.getContext(), error);
                    }

                    @Override
                    public void onSuccess(List<ShareOrderBean> orders) {
                        // page == 1 tells the view that the result is the first page; loads from
                        // loadFirstPage and reload always pass 1.
                        view.showOrders(orders, page == 1);
                    }
                })
        );
    }

    private void praise(final PraiseButton button, final ShareOrderBean item) {
        if (praiseRequest != null) {
            praiseRequest.cancel();
        }
        // Praise uses the item's shareId, and a new praise cancels one still pending.
        praiseRequest = new ShareOrderUploader().praiseShareOrder(item.shareId);
        praiseRequest.subscribe(new ResultSubscriber<String>() {
            @Override
            public void onFinish() {
                praiseRequest = null;
            }

            @Override
            public void onSuccess(String shareOrderBean) {
                button.setIsActive(true);
                // Pre-increment updates the item's count and passes the new value to the button;
                // for example, 4 becomes 5 on both.
                button.setPraiseCount(++item.praiseCount);
                item.isPraisedByMe = true;
            }

            @Override
            public void onError(Throwable error) {
                ToastUtil.showOperateFailed(view.getContext(), error);
                // On failure the item is marked as not praised by me and the button is left as it
                // was.
                item.isPraisedByMe = false;
            }
        });
    }

    private void loadFirstPage() {
        loadOrders(1);
    }

    /**
     * Hides the refresh indicator only when no page load is running.
     */
    private void refreshIfIdle() {
        if (isLoaded) {
            view.showRefresh(false);
        }
    }
}

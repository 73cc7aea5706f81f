/*
 * Fills a HomeView2 from three sources: banner images from PromotionRepositoryImpl2, the phone
 * number held in AppState, and the VIP status from UserRepository2. "view_init" and "reload" run
 * the same three steps in the same order. Each network load keeps its pending task in a field,
 * cancels an earlier one before starting, and clears the field in onFinish. "view_destroy" cancels
 * whichever task is still pending. Failures of either request show a toast, and a VIP failure also
 * passes null to showVipExpire.
 */
package com.app.milier.presenter;

import android.text.TextUtils;

import com.app.milier.common.EventBus;
import com.app.milier.common.ResultSubscriber;
import com.app.milier.common.Task;
import com.app.milier.view.HomeView2;
import com.app.milier.repository.PromotionRepositoryImpl2;
import com.app.milier.repository.UserRepository2;
import com.app.milier.utils.AppState;
import com.app.milier.utils.AuthErrorUtil;
import com.app.milier.utils.ToastUtil;
import com.jalmerix.api.bean.ImageBean;
import com.jalmerix.api.bean.VipStatusBean;

import java.util.List;
import java.util.Map;

public class HomePresenter2 {
    /**
     * Set to false while a banner request is being set up and back to true once it finishes;
     * nothing in this class reads it.
     */
    private boolean loadFinished = true;

    private HomeView2 view;

    /**
     * Pending banner and VIP tasks; each is null when no request of that kind is running.
     */
    private Task<List<ImageBean>> bannerRequest;
    private Task<VipStatusBean> vipStatusRequest;

    /**
     * Only registers listeners; no request starts until the view fires view_init or reload.
     */
    public HomePresenter2(HomeView2 view) {
        this.view = view;

        this.view.register("view_init", new EventBus.EventListener() {
            @Override
            public void onEvent(String e, Map<String, Object> args) {
                loadBanners();
                applySavedKeyword();
                loadVipStatus();
            }
        });

        // Both fields are cleared in their onFinish handlers, so a non-null field here means that
        // request has not finished.
        this.view.register("view_destroy", new EventBus.EventListener() {
            @Override
            public void onEvent(String e, Map<String, Object> args) {
                if (bannerRequest != null) {
                    bannerRequest.cancel();
                }
                if (vipStatusRequest != null) {
                    vipStatusRequest.cancel();
                }
            }
        });

        this.view.register("reload", new EventBus.EventListener() {
            @Override
            public void onEvent(String e, Map<String, Object> args) {
                loadBanners();
                applySavedKeyword();
                loadVipStatus();
            }
        });
    }

    /**
     * Cancels any earlier banner task, marks the load unfinished, then fetches new slide images.
     */
    private void loadBanners() {
        if (bannerRequest != null) {
            bannerRequest.cancel();
        }
        loadFinished = false;

        PromotionRepositoryImpl2 repository = new PromotionRepositoryImpl2();
        bannerRequest = repository.getVipSlideImages();
        // 网络请求
        if (bannerRequest != null) {
            // Subscribes only when getVipSlideImages returned a task, wrapping the subscriber with
            // AuthErrorUtil and the view's context.
            bannerRequest.subscribe(AuthErrorUtil.wrapWithAuthHandling(view.getContext(), new ResultSubscriber<List<ImageBean>>() {
                @Override
                public void onFinish() {
                    loadFinished = true;
                    // Cleared on finish, so destroy only cancels a request still running.
                    bannerRequest = null;
                }

                @Override
                public void onError(Throwable error) {
                    ToastUtil.showFetchFailed(view.getContext(), error);
                }

                @Override
                public void onSuccess(List<ImageBean> imageBeans) {
                    // On success the list goes to the view unchanged.
                    view.showBanners(imageBeans);
                }
            }));
        }
    }

    /**
     * Passes AppState.phone to the view, with both null and empty values reaching showBoundPhone
     * as null; a non-empty number is passed as is.
     */
    private void applySavedKeyword() {
        if (TextUtils.isEmpty(AppState.phone)) {
            view.showBoundPhone(null);
        } else {
            view.showBoundPhone(AppState.phone);
        }
    }

    /**
     * The view gets an expiry time only from a successful response with code 0, and null in every
     * other case, including a failed request.
     */
    private void loadVipStatus() {
        if (vipStatusRequest != null) {
            vipStatusRequest.cancel();
        }
        UserRepository2 userRepository = new UserRepository2();
        vipStatusRequest = userRepository.getVipStatus();
        vipStatusRequest.subscribe(AuthErrorUtil.wrapWithAuthHandling(view.getContext(), new ResultSubscriber<VipStatusBean>() {
            @Override
            public void onFinish() {
                vipStatusRequest = null;
            }

            @Override
            public void onSuccess(VipStatusBean vipStatus) {
                // For example, a response with code 0 shows its expireTime, while code 1 shows
                // null.
                if (vipStatus.code == 0) {
                    view.showVipExpire(vipStatus.expireTime);
                } else {
                    view.showVipExpire(null);
                }
            }

            @Override
            public void onError(Throwable error) {
                ToastUtil.showFetchFailed(view.getContext(), error);
                view.showVipExpire(null);
            }
        }));
    }
}

/*
 * Lets the user choose a red pocket for an order. It loads the pockets valid for the order, locks
 * a chosen pocket and unlocks it again, showing the discount the server returns each time. Loading
 * and unlocking use the order id passed to the constructor, while locking uses the order id sent
 * with the event. Each of the three calls has its own task field, so a new load, lock or unlock
 * cancels only a pending call of the same kind, and view_destroy cancels all three. A failed
 * unlock clears the shown discount, while a failed lock only shows a toast.
 */
package com.app.milier.presenter;

import com.app.milier.common.EventBus.EventListener;
import com.app.milier.common.ResultSubscriber;
import com.app.milier.common.Task;
import com.app.milier.view.RedBagChooseView;
import com.app.milier.repository.PromotionRepositoryImpl;
import com.app.milier.utils.AuthErrorUtil;
import com.app.milier.utils.ToastUtil;
import com.jalmerix.api.bean.DiscountInfo;
import com.jalmerix.api.bean.RedPocketBean;

import java.util.List;
import java.util.Map;

public class RedPocketPresenter {

    private RedBagChooseView view;
    /**
     * Order id fixed at construction, used to load valid pockets and to unlock.
     */
    private String orderGroupId;
    /**
     * Pending pocket list request. Like the two tasks below, it is null when idle and cleared by
     * its own onFinish.
     */
    private Task<List<RedPocketBean>> redPocketsSubscription;
    private Task<DiscountInfo> lockSubscription;
    private Task<DiscountInfo> unlockSubscription;

    public RedPocketPresenter(RedBagChooseView view, String orderGroupId) {
        this.view = view;
        this.orderGroupId = orderGroupId;
        this.view.register("view_init", new EventListener() {
            @Override
            public void onEvent(String event, Map<String, Object> params) {
                loadRedPockets();
            }
        });
        this.view.register("view_destroy", new EventListener() {
            @Override
            public void onEvent(String event, Map<String, Object> params) {
                if (redPocketsSubscription != null) {
                    redPocketsSubscription.cancel();
                }
                if (lockSubscription != null) {
                    lockSubscription.cancel();
                }
                if (unlockSubscription != null) {
                    unlockSubscription.cancel();
                }
            }
        });
        this.view.register("lock_red_bag", new EventListener() {
            @Override
            public void onEvent(String event, Map<String, Object> params) {
                // The order id for locking comes from the event, not from the constructor's
                // orderGroupId.
                String orderGroupId = (String)params.get("orderGroupId");
                String redPocketId = (String)params.get("redPocketId");
                lockRedPocket(orderGroupId, redPocketId);
            }
        });
        this.view.register("unlock_red_bag", new EventListener() {
            @Override
            public void onEvent(String event, Map<String, Object> params) {
                // Unlocking always uses the constructor's order id and ignores any params.
                unlockRedPocket(RedPocketPresenter.this.orderGroupId);
            }
        });
    }

    private void loadRedPockets() {
        if (redPocketsSubscription != null) {
            redPocketsSubscription.cancel();
        }
        PromotionRepositoryImpl promotionRepository = new PromotionRepositoryImpl();
        // Only the pockets the server returns for this order id are fetched.
        redPocketsSubscription = promotionRepository.getValidRedPockets(orderGroupId);
        redPocketsSubscription.subscribe(AuthErrorUtil.wrapWithAuthHandling(view.getContext(), new ResultSubscriber<List<RedPocketBean>>() {
            @Override
            public void onFinish() {
                redPocketsSubscription = null;
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showFetchFailed(view.getContext(),
                        e);
            }

            @Override
            public void onSuccess(List<RedPocketBean> data) {
                view.showRedPockets(data);
            }
        }));
    }

    private void unlockRedPocket(String orderNo) {
        if (unlockSubscription != null) {
            unlockSubscription.cancel();
        }
        PromotionRepositoryImpl promotionRepository = new PromotionRepositoryImpl();
        // Unlocking takes only the order id, not a pocket id.
        unlockSubscription = promotionRepository.unlockRedPocket(orderNo);
        unlockSubscription.subscribe(AuthErrorUtil.wrapWithAuthHandling(view.getContext(), new ResultSubscriber<DiscountInfo>() {
            @Override
            public void onFinish() {
                unlockSubscription = null;
            }

            @Override
            public void onSuccess(DiscountInfo item) {
                view.showDiscount(item);
            }

            @Override
            public void onError(Throwable e) {
                // On failure, the shown discount is reset to none before the error toast.
                view.showDiscount((DiscountInfo) null);
                ToastUtil.showFetchFailed(view.getContext(),
                        e);
            }
        }));
    }

    private void lockRedPocket(String orderGroupId, String redPocketId) {
        // A new lock cancels a pending lock but not a pending unlock, so a lock and an unlock can
        // run at the same time.
        if (lockSubscription != null) {
            lockSubscription.cancel();
        }
        PromotionRepositoryImpl promotionRepository = new PromotionRepositoryImpl();
        // Locking a pocket returns the resulting discount, shown the same way as unlockRedPocket.
        lockSubscription = promotionRepository.lockRedPocket(orderGroupId, redPocketId);
        lockSubscription.subscribe(AuthErrorUtil.wrapWithAuthHandling(view.getContext(), new ResultSubscriber<DiscountInfo>() {
            @Override
            public void onFinish() {
                lockSubscription = null;
            }

            @Override
            public void onSuccess(DiscountInfo item) {
                // The view shows the discount returned by the lock, replacing whatever was shown
                // before.
                view.showDiscount(item);
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showFetchFailed(view.getContext(),
                        e);
            }
        }));
    }
}

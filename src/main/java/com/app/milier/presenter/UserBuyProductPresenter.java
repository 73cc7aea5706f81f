/*
 * Loads the purchase records for one order group through UserRepository2.getRaiderOrders and
 * passes the result to a BuyProductListener through onBuyProductLoaded. The load runs on
 * "view_init", and "view_destroy" cancels it if it is still pending. There is no reload path, and
 * the order group id given to the constructor stays fixed for the presenter's life.
 */
package com.app.milier.presenter;

import com.app.milier.common.EventBus;
import com.app.milier.common.ResultSubscriber;
import com.app.milier.common.Task;
import com.app.milier.view.BuyProductListener;
import com.app.milier.repository.UserRepository2;
import com.app.milier.utils.AuthErrorUtil;
import com.app.milier.utils.ToastUtil;
import com.jalmerix.api.bean.UserBuyProductBean;

import java.util.Map;

public class UserBuyProductPresenter {
    private Task<UserBuyProductBean> userBuyRequest;
    private String orderGroupId;
    private BuyProductListener view;

    public UserBuyProductPresenter(final BuyProductListener view, String orderGroupId) {
        this.view = view;
        this.orderGroupId = orderGroupId;
        this.view.register("view_init", new EventBus.EventListener() {
            @Override
            public void onEvent(String e, Map<String, Object> args) {
                loadUserBuyProduct();
            }
        });
        this.view.register("view_destroy", new EventBus.EventListener() {
            @Override
            public void onEvent(String e, Map<String, Object> args) {
                if (userBuyRequest != null) {
                    userBuyRequest.cancel();
                }
            }
        });
    }

    /**
     * 获取商品信息
     */
    private void loadUserBuyProduct() {
        // A repeated view_init cancels the pending request before starting a new one, so only one
        // task is held in userBuyRequest.
        if (userBuyRequest != null) {
            userBuyRequest.cancel();
        }

        UserRepository2 userRepository = new UserRepository2();
        userBuyRequest = userRepository.getRaiderOrders(orderGroupId);
        // The subscriber is wrapped by AuthErrorUtil with the view's context before subscribing.
        userBuyRequest.subscribe(AuthErrorUtil.wrapWithAuthHandling(view.getContext(), new ResultSubscriber<UserBuyProductBean>() {

            @Override
            public void onFinish() {
                // Cleared when the request finishes; from then on destroy has nothing to cancel.
                userBuyRequest = null;
            }

            @Override
            public void onSuccess(UserBuyProductBean purchases) {
                view.onBuyProductLoaded(purchases);
            }

            @Override
            public void onError(Throwable error) {
                // A failure shows only a toast; the listener is not called.
                ToastUtil.showFetchFailed(view.getContext(), error);
            }
        }));
    }
}

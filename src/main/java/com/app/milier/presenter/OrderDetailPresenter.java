/*
 * Loads the detail of one order group, identified by the id passed to the constructor, and shows
 * it on an OrderDetailView. The load starts on "view_init" and there is no reload listener, so the
 * detail is fetched again only if view_init fires again. "view_destroy" cancels the request if it
 * is still pending.
 */
package com.app.milier.presenter;

import com.app.milier.common.EventBus;
import com.app.milier.common.ResultSubscriber;
import com.app.milier.common.Task;
import com.app.milier.view.OrderDetailView;
import com.app.milier.repository.UserRepository2;
import com.app.milier.utils.AuthErrorUtil;
import com.app.milier.utils.ToastUtil;
import com.jalmerix.api.bean.OrderDetailBean;

import java.util.Map;

public class OrderDetailPresenter {
    /**
     * Set once by the constructor; loadOrderDetail takes the id as a parameter rather than reading
     * this field.
     */
    private String orderGroupId;
    private OrderDetailView view;

    private Task<OrderDetailBean> orderDetailRequest;

    public OrderDetailPresenter(OrderDetailView view,String orderGroupId) {
        this.orderGroupId = orderGroupId;
        this.view = view;

        view.register("view_init", new EventBus.EventListener() {
            @Override
            public void onEvent(String e, Map<String, Object> args) {
                // The constructor argument captured here is the same value stored in orderGroupId.
                loadOrderDetail(orderGroupId);
            }
        });

        view.register("view_destroy", new EventBus.EventListener() {
            @Override
            public void onEvent(String e, Map<String, Object> args) {
                if (orderDetailRequest != null) {
                    orderDetailRequest.cancel();
                }
            }
        });
    }

    /**
     * 获取订单详情渲染页面
     */
    private void loadOrderDetail(String orderGroupId) {
        // A repeated view_init cancels the earlier request before starting a new one, so at most
        // one detail request is pending.
        if (orderDetailRequest != null) {
            orderDetailRequest.cancel();
        }

        UserRepository2 userRepository = new UserRepository2();
        orderDetailRequest = userRepository.getOrderDetail(orderGroupId);
        // The subscriber is wrapped by AuthErrorUtil with the view's context before subscribing.
        orderDetailRequest.subscribe(AuthErrorUtil.wrapWithAuthHandling(view.getContext(), new ResultSubscriber<OrderDetailBean>() {
            @Override
            public void onFinish() {
                // Cleared once the request finishes, so destroy only cancels a request still
                // running.
                orderDetailRequest = null;
            }

            @Override
            public void onSuccess(OrderDetailBean order) {
                view.showOrderDetail(order);
            }

            @Override
            public void onError(Throwable error) {
                // On failure only a toast is shown; showOrderDetail is not called.
                ToastUtil.showFetchFailed(view.getContext(), error);
            }
        }));
    }
}

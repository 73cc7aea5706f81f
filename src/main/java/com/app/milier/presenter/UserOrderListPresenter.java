/*
 * Loads a user's orders of one status page by page, 15 to a page, and feeds them to the view.
 * "view_init" and "reload" load page 1, "loadMore" loads the page it carries, and each load
 * cancels the one in flight. The idle flag set in onFinish lets notifyLoadFinished turn off the
 * loading state. "get_user_info" passes the stored user's id, nickname and avatar, along with the
 * isSelf flag, to the view. "view_destroy" cancels the pending load.
 */
package com.app.milier.presenter;

import com.app.milier.bean.UserPersisten;
import com.app.milier.common.EventBus;
import com.app.milier.common.ResultSubscriber;
import com.app.milier.common.Task;
import com.app.milier.repository.OrderListRepository;
import com.app.milier.repository.UserRepository2;
import com.app.milier.utils.AuthErrorUtil;
import com.app.milier.utils.ToastUtil;
import com.app.milier.view.OrderListView;
import com.jalmerix.api.bean.PagerBean;
import com.jalmerix.api.bean.UserOrderBean;

import java.util.List;
import java.util.Map;

public class UserOrderListPresenter
{

    private OrderListView view;
    /**
     * Sent to the repository as a decimal string, so 3 becomes "3".
     */
    private int orderStatus = 0;
    private int userId = 0;
    /**
     * Passed unchanged to each fetch and to setUserInfo.
     */
    private boolean isSelf = false;

    private Task<List<UserOrderBean>> orderCall;

    private boolean idle = true;


    public UserOrderListPresenter(final OrderListView view, int orderStatus, int userId, boolean isSelf)
    {
        this.view = view;
        this.orderStatus = orderStatus;
        // A user id of 0 means the stored user. The parameter is replaced before it is copied into
        // the field.
        if (userId == 0)
        {
            UserRepository2 repository2 = new UserRepository2();
            userId = repository2.getUserId(view.getContext());
        }
        this.userId = userId;
        this.isSelf = isSelf;


        view.register("view_init", new EventBus.EventListener()
        {
            @Override
            public void onEvent(String key, Map<String, Object> params)
            {
                loadOrders(1);
            }
        });

        view.register("view_destroy", new EventBus.EventListener()
        {
            @Override
            public void onEvent(String key, Map<String, Object> params)
            {
                if (orderCall != null)
                    orderCall.cancel();
            }
        });

        view.register("reload", new EventBus.EventListener()
        {
            @Override
            public void onEvent(String key, Map<String, Object> params)
            {
                loadOrders(1);
            }
        });

        view.register("loadMore", new EventBus.EventListener()
        {
            @Override
            public void onEvent(String key, Map<String, Object> params)
            {
                // The Object is cast to int through Integer unboxing, so a missing "page" entry
                // throws.
                int page = (int) params.get("page");
                loadOrders(page);
            }
        });


        view.register("get_user_info", new EventBus.EventListener()
        {
            @Override
            public void onEvent(String key, Map<String, Object> params)
            {
                UserRepository2 repository2 = new UserRepository2();
                UserPersisten userPersisten = repository2.getUserStorage(view.getContext());
                // With no stored user, the view receives nothing.
                if (userPersisten != null)
                {
                    // Always sends the stored user's data, whatever userId this presenter was
                    // built with.
                    view.setUserInfo(userPersisten.getUserId(), userPersisten.getNickcname(), userPersisten.getAvatarId(), isSelf);
                }
            }
        });


    }


    private void notifyLoadFinished()
    {
        // False only while a load started by loadOrders has not yet reached onFinish.
        if (idle)
        {
            view.setLoading(false);
        }
    }


    private void loadOrders(final int page)
    {
        if (this.orderCall != null)
        {
            this.orderCall.cancel();
        }

        PagerBean pagerBean = new PagerBean();
        // The page size is fixed, so loadMore with page 3 sends page 3 and perPage 15.
        pagerBean.perPage = 15;
        pagerBean.page = page;
        // Marked busy before the request, so the indicator stays on until onFinish.
        idle = false;

        this.orderCall = new OrderListRepository().fetchOrders(this.orderStatus + "", userId + "", pagerBean, isSelf);
        this.orderCall.subscribe(
                AuthErrorUtil.wrapWithAuthHandling(view.getContext(), (new ResultSubscriber<List<UserOrderBean>>()
                {

                    @Override
                    public void onFinish()
                    {
                        // Marks the request as finished so notifyLoadFinished hides the loading
                        // indicator.
                        idle = true;
                        orderCall = null;
                        notifyLoadFinished();
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        ToastUtil.showFetchFailed(view.getContext(), e);
                    }

                    @Override
                    public void onSuccess(final List<UserOrderBean> orderBeanList)
                    {
                        // True only for page 1. For example, reload passes true and loadMore with
                        // page 2 passes false.
                        view.showOrders(orderBeanList, page == 1);
                    }
                }))
        );
    }
}

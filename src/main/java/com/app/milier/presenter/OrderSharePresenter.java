/*
 * Pages through a user's orders and prepares a share of a product period for the view. "view_init"
 * and "reload" load page 1, "event_load_more" loads the page number it carries, and each load
 * cancels the previous one. The idle flag and notifyLoadFinished hide the loading indicator once a
 * load ends. "event_fb_share" reads a "pid" and the stored user's invite code, fetches the product
 * period, and passes the invite code with the product's cover URI to showShare. "view_destroy"
 * cancels both pending tasks.
 */
package com.app.milier.presenter;

import android.text.TextUtils;

import com.app.milier.bean.UserPersisten;
import com.app.milier.common.EventBus;
import com.app.milier.common.ResultSubscriber;
import com.app.milier.common.Task;
import com.app.milier.repository.ProductRepositoryImpl;
import com.app.milier.repository.UserOrderRepository;
import com.app.milier.repository.UserRepository2;
import com.app.milier.utils.AuthErrorUtil;
import com.app.milier.utils.ToastUtil;
import com.app.milier.view.WinRecordView2;
import com.jalmerix.api.bean.ProductBean;
import com.jalmerix.api.bean.UserOrderBean;

import java.util.List;
import java.util.Map;

public class OrderSharePresenter
{

    private WinRecordView2 view;

    /**
     * Sent to the repository as a decimal string, so 42 becomes "42".
     */
    private int userId = 0;
    /**
     * Cleared while an order fetch is outstanding and set again when its subscriber finishes, so the
     * loading indicator is only hidden after the request ends.
     */
    private boolean idle = true;

    private Task<List<UserOrderBean>> orderCall;
    /**
     * The latest product lookup for a share, cleared once it finishes.
     */
    Task<ProductBean> productCall;
    /**
     * Passed unchanged to every order fetch.
     */
    private boolean ownOnly = false;

    public OrderSharePresenter(WinRecordView2 view, int userId, boolean ownOnly)
    {
        this.view = view;
        this.userId = userId;
        this.ownOnly = ownOnly;


        this.view.register("view_init", new EventBus.EventListener()
        {
            @Override
            public void onEvent(String key, Map<String, Object> params)
            {
                loadOrders(1);
            }
        });


        this.view.register("view_destroy", new EventBus.EventListener()
        {
            @Override
            public void onEvent(final String key, final Map<String, Object> params)
            {
                if (orderCall != null)
                    orderCall.cancel();
                if (productCall != null)
                    productCall.cancel();
            }
        });


        this.view.register("reload", new EventBus.EventListener()
        {
            @Override
            public void onEvent(final String key, final Map<String, Object> params)
            {
                loadOrders(1);
            }
        });

        this.view.register("event_load_more", new EventBus.EventListener()
        {
            @Override
            public void onEvent(final String key, final Map<String, Object> params)
            {
                // The value is cast to Integer and unboxed, so a missing "page" entry throws.
                int page = (Integer) params.get("page");
                loadOrders(page);
            }
        });


        this.view.register("event_fb_share", new EventBus.EventListener()
        {
            @Override
            public void onEvent(final String key, final Map<String, Object> params)
            {
                String productPeriodId = (String) params.get("pid");
                UserRepository2 userRepository2 = new UserRepository2();
                UserPersisten userPersisten = userRepository2.getUserStorage(view.getContext());
                String inviteCode = userPersisten.getInviteCode();
                // If either the period id or the invite code is empty, the event does nothing and
                // shows no message.
                if (!TextUtils.isEmpty(productPeriodId) && !TextUtils.isEmpty(inviteCode))
                {
                    shareProduct(inviteCode, productPeriodId);
                }
            }
        });


    }

    /**
     * Hides the loading indicator only when no fetch is marked as running. onFinish sets idle
     * before it calls this.
     */
    private void notifyLoadFinished()
    {
        if (idle)
        {
            this.view.onLoadingChanged(false);
        }

    }

    private void loadOrders(final int page)
    {
        if (this.orderCall != null)
        {
            // Only one order fetch is live at a time; a reload or load-more replaces the one in
            // flight.
            this.orderCall.cancel();
        }

        // Marked busy before the request, so notifyLoadFinished waits for onFinish.
        idle = false;

        this.orderCall = new UserOrderRepository().fetchUserOrders(userId + "", page, ownOnly);
        this.orderCall.subscribe(
                AuthErrorUtil.wrapWithAuthHandling(view.getContext(), new ResultSubscriber<List<UserOrderBean>>()
                {
                    @Override
                    public void onFinish()
                    {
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
                    public void onSuccess(final List<UserOrderBean> userOrderBeen)
                    {

                        // The second argument is true only for page 1. For example, reload passes
                        // true and a load-more of page 3 passes false.
                        view.showOrders(userOrderBeen, page == 1);
                    }
                })

        );
    }

    private void shareProduct(final String inviteCode, final String productPeriodId)
    {
        if (productCall != null)
        {
            // A second share tap cancels the previous lookup, so only the latest period is shared.
            productCall.cancel();
        }
        ProductRepositoryImpl repository = new ProductRepositoryImpl();
        productCall = repository.getProductPeriod(productPeriodId);
        this.productCall.subscribe(
                AuthErrorUtil.wrapWithAuthHandling(view.getContext(), new ResultSubscriber<ProductBean>()
                {

                    @Override
                    public void onFinish()
                    {
                        // Cleared on finish so view_destroy does not cancel a request that has
                        // already delivered.
                        productCall = null;
                    }

                    @Override
                    public void onSuccess(ProductBean productBean)
                    {
                        // The invite code comes from the tap handler rather than from the product,
                        // and both reach the view in one call.
                        view.showShare(inviteCode, productBean.coverLongTimeUri);

                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        ToastUtil.showFetchFailed(view.getContext(), e);

                    }

                })
        );
    }

}

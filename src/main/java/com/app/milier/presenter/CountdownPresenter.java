/*
 * Fetches how much is left for a product period when the view fires "get_left_time" with a
 * "productPeriodId", and shows the integer result on the view. A single task field tracks the
 * request in flight. A new request cancels the old one, its onFinish clears the field, and
 * "view_destroy" cancels whatever is still pending.
 */
package com.app.milier.presenter;

import com.app.milier.common.EventBus;
import com.app.milier.common.ResultSubscriber;
import com.app.milier.common.Task;
import com.app.milier.repository.ProductRepositoryImpl;
import com.app.milier.utils.AuthErrorUtil;
import com.app.milier.utils.ToastUtil;
import com.app.milier.view.CountdownView;

import java.util.Map;

public class CountdownPresenter
{

    private CountdownView view;
    /**
     * Non-null only while a fetch is pending; onFinish clears it.
     */
    private Task<Integer> countdownCall;

    public CountdownPresenter(final CountdownView view)
    {
        this.view = view;
        view.register("get_left_time", new EventBus.EventListener()
        {
            @Override
            public void onEvent(String key, Map<String, Object> map)
            {
                String periodId = (String) map.get("productPeriodId");
                loadLeftTime(periodId);
            }
        });
        view.register("view_destroy", new EventBus.EventListener()
        {
            @Override
            public void onEvent(final String key, final Map<String, Object> params)
            {
                if (countdownCall != null)
                    countdownCall.cancel();
            }
        });

    }

    private void loadLeftTime(String productPeriodId)
    {
        // Cancelling first means only the latest period's result reaches showLeftTime.
        if (countdownCall != null)
        {
            countdownCall.cancel();
        }

        ProductRepositoryImpl repository = new ProductRepositoryImpl();
        countdownCall = repository.getRemainingCount(productPeriodId);
        countdownCall.subscribe(AuthErrorUtil.wrapWithAuthHandling(view.getContext(), new ResultSubscriber<Integer>()
        {
            @Override
            public void onFinish()
            {
                countdownCall = null;
            }

            @Override
            public void onSuccess(Integer integer)
            {
                view.showLeftTime(integer);
            }

            @Override
            public void onError(Throwable e)
            {
                ToastUtil.showFetchFailed(view.getContext(), e);
            }
        }));
    }
}

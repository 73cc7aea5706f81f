/*
 * Pages through recharge records for a view. view_init loads page 1, and load_more loads whatever
 * page number the view passes. A single task field holds the request, so asking for a new page
 * cancels one still running, and view_destroy cancels it too. Results go to the view with a flag
 * that is true only for page 1.
 */
package com.app.milier.presenter;

import com.app.milier.common.EventBus.EventListener;
import com.app.milier.common.ResultSubscriber;
import com.app.milier.common.Task;
import com.app.milier.view.RechargeCenterView;
import com.app.milier.repository.RechargeRecordRepository;
import com.app.milier.utils.AuthErrorUtil;
import com.app.milier.utils.ToastUtil;
import com.jalmerix.api.bean.RechargeRecordBean;

import java.util.List;
import java.util.Map;

public class RechargeHistoryPresenter {

    private RechargeCenterView view;
    private Task<List<RechargeRecordBean>> subscription;

    public RechargeHistoryPresenter(RechargeCenterView view) {
        this.view = view;
        this.view.register("view_init", new EventListener() {
            @Override
            public void onEvent(String event, Map<String, Object> params) {
                loadRecords(1);
            }
        });
        this.view.register("view_destroy", new EventListener() {
            @Override
            public void onEvent(String event, Map<String, Object> params) {
                if (subscription != null) {
                    subscription.cancel();
                }
            }
        });
        this.view.register("load_more", new EventListener() {
            @Override
            public void onEvent(String event, Map<String, Object> params) {
                // The page must be an Integer in params, because a missing value throws on
                // unboxing.
                final int page = (Integer) params.get("page");
                loadRecords(page);
            }
        });
    }

    private void loadRecords(final int page) {
        if (subscription != null) {
            subscription.cancel();
        }
        RechargeRecordRepository rechargeRecordRepository = new RechargeRecordRepository();
        // Records come from getPendingRechargeRecords for the given page.
        subscription = rechargeRecordRepository.getPendingRechargeRecords(page);
        subscription.subscribe(AuthErrorUtil.wrapWithAuthHandling(view.getContext(), new ResultSubscriber<List<RechargeRecordBean>>() {
            @Override
            public void onFinish() {
                subscription = null;
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showFetchFailed(view.getContext(),
                        e);
            }

            @Override
            public void onSuccess(List<RechargeRecordBean> data) {
                // page == 1 marks the first page. For example, load_more with page 3 passes false.
                view.showRecords(data, page == 1);
            }
        }));
    }
}

/*
 * Pages through coin recharge records and also shows the balance taken from the first record of
 * page 1. view_init loads page 1, load_more loads the page given in params, and only one request
 * is held at a time. The idle flag is false while a request runs and is set back to true in
 * onFinish, after which the loading indicator is hidden. view_destroy cancels a pending request.
 */
package com.app.milier.presenter;

import com.app.milier.common.EventBus.EventListener;
import com.app.milier.common.ResultSubscriber;
import com.app.milier.common.Task;
import com.app.milier.view.RechargeRecordView;
import com.app.milier.repository.RechargeRecordRepository;
import com.app.milier.utils.AuthErrorUtil;
import com.app.milier.utils.ToastUtil;
import com.jalmerix.api.bean.RechargeRecordBean;

import java.util.List;
import java.util.Map;

public class RechargePresenter {

    private RechargeRecordView view;
    /**
     * True when no record request is pending. It starts as true, before any load.
     */
    private boolean idle = true;
    private Task<List<RechargeRecordBean>> subscription;

    public RechargePresenter(RechargeRecordView view) {
        this.view = view;
        this.view.register("view_init", new EventListener() {
            @Override
            public void onEvent(String event, Map<String, Object> params) {
                loadCoinRecords(1);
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
                loadCoinRecords(page);
            }
        });
    }

    /**
     * Hides the loading indicator only when idle. Nothing in this class ever calls
     * setLoading(true).
     */
    private void updateLoadingState() {
        if (idle) {
            view.setLoading(false);
        }
    }

    private void loadCoinRecords(final int page) {
        if (subscription != null) {
            subscription.cancel();
        }
        // Marked busy before the request starts, so updateLoadingState leaves the indicator alone
        // until onFinish.
        idle = false;
        RechargeRecordRepository rechargeRecordRepository = new RechargeRecordRepository();
        subscription = rechargeRecordRepository.getRechargeRecords(page);
        subscription.subscribe(AuthErrorUtil.wrapWithAuthHandling(view.getContext(), new ResultSubscriber<List<RechargeRecordBean>>() {
            @Override
            public void onFinish() {
                // Marks the request as no longer pending once it finishes, so the loading
                // indicator is hidden then.
                idle = true;
                subscription = null;
                updateLoadingState();
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showFetchFailed(view.getContext(),
                        e);
            }

            @Override
            public void onSuccess(List<RechargeRecordBean> data) {
                // The balance is read from the first record of page 1 only. An empty first page
                // leaves the balance unchanged, and later pages never change it.
                if (page == 1 && data.size() > 0) {
                    RechargeRecordBean firstRecord = data.get(0);
                    view.showBalance(firstRecord.coin);
                }
                view.showRecords(data, page == 1);
            }
        }));
    }
}

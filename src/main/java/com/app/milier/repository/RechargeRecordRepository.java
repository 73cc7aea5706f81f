/*
 * Fetches the user's recharge records a page at a time from OrderApi2, built with
 * createAltService, and returns each request as a Task. The two methods share the same paging
 * setup and differ only in the endpoint they call.
 */
package com.app.milier.repository;

import com.app.milier.common.Task;
import com.app.milier.utils.CallUtil;
import com.app.milier.utils.RetrofitManager;
import com.jalmerix.api.bean.PagerBean;
import com.jalmerix.api.bean.RechargeRecordBean;
import com.jalmerix.api.service.OrderApi2;

import java.util.List;

import retrofit2.Call;

/**
 * Implements RechargeRecordRepository2 and keeps no state.
 */
public class RechargeRecordRepository implements RechargeRecordRepository2 {

    public RechargeRecordRepository() {
    }

    @Override
    public Task<List<RechargeRecordBean>> getRechargeRecords(int page) {
        OrderApi2 apiService = RetrofitManager.createAltService(OrderApi2.class);
        PagerBean pager = new PagerBean();
        pager.page = page;
        // The page size is fixed at 12, so each step of page moves the window by 12 records.
        pager.perPage = 12;
        Call call = apiService.getSelfBills(pager);
        return CallUtil.fromCall(call);
    }

    @Override
    public Task<List<RechargeRecordBean>> getPendingRechargeRecords(int page) {
        OrderApi2 apiService = RetrofitManager.createAltService(OrderApi2.class);
        PagerBean pager = new PagerBean();
        pager.page = page;
        // This uses the same fixed page size as getRechargeRecords, so both lists page in steps of
        // 12.
        pager.perPage = 12;
        Call call = apiService.getSelfBillFees(pager);
        return CallUtil.fromCall(call);
    }
}

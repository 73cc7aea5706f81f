package com.app.milier.repository;

import com.app.milier.common.Task;
import com.app.milier.utils.CallUtil;
import com.app.milier.utils.RetrofitManager;
import com.jalmerix.api.bean.PagerBean;
import com.jalmerix.api.bean.RechargeRecordBean;
import com.jalmerix.api.service.OrderApi2;

import java.util.List;

import retrofit2.Call;

public class RechargeRecordRepository implements RechargeRecordRepository2 {

    public RechargeRecordRepository() {
    }

    @Override
    public Task<List<RechargeRecordBean>> getRechargeRecords(int pager) {
        // Recharge records come from the alternate service (createAltService), not the default one
        // from createService.
        OrderApi2 factoryContext = RetrofitManager.createAltService(OrderApi2.class);
        PagerBean context = new PagerBean();
        context.page = pager;
        // The page size is fixed at 12, so each step of pager moves the window by 12 records.
        context.perPage = 12;
        Call call = factoryContext.getSelfBills(context);
        return CallUtil.fromCall(call);
    }

    @Override
    public Task<List<RechargeRecordBean>> getPendingRechargeRecords(int pager) {
        OrderApi2 factoryContext = RetrofitManager.createAltService(OrderApi2.class);
        PagerBean context = new PagerBean();
        context.page = pager;
        context.perPage = 12;
        // Same paging as getRechargeRecords, but it reads the self bill fees endpoint for pending
        // records.
        Call call = factoryContext.getSelfBillFees(context);
        return CallUtil.fromCall(call);
    }
}

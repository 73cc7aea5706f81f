/*
 * Serves share-order listings as Tasks and runs image uploads through a ShareUploadTask. An upload
 * keeps its order id, content and images in this object's fields. The task and its thread read
 * those fields back through the uploader reference, and the thread stores the subscriber in
 * callback. Results come back as Messages to the handler, which passes them to callback and then
 * clears it.
 */
package com.app.milier.repository;

import android.os.Handler;
import android.os.Message;

import com.app.milier.bean.ImageItemBean;
import com.app.milier.common.ResultSubscriber;
import com.app.milier.common.Task;
import com.app.milier.utils.CallUtil;
import com.app.milier.utils.RetrofitManager;
import com.jalmerix.api.bean.PagerBean;
import com.jalmerix.api.bean.ShareOrderBean;
import com.jalmerix.api.service.OrderApi2;
import com.jalmerix.api.service.ShareOrderApi;

import java.util.List;

import retrofit2.Call;

public class ShareOrderUploader implements ShareOrderRepository {
    ResultSubscriber<Boolean> callback;
    String content;
    String orderId;
    List<ImageItemBean> imageItems;
    /**
     * A no-argument Handler binds to the Looper of the thread that constructs this object. That
     * thread must therefore have a Looper, and handleMessage, and with it the subscriber, runs
     * there.
     */
    Handler handler;

    public ShareOrderUploader() {
        handler = new Handler() {
            public void handleMessage(Message message) {
                switch (message.what) {
                    // what 0 carries a boolean under "result", and what -1 carries the Throwable
                    // under "error"; any other code is ignored.
                    case 0:
                        boolean object = message.getData().getBoolean("result");
                        callback.onSuccess(Boolean.valueOf(object));
                        // onFinish is called after the result or error has been delivered.
                        callback.onFinish();
                        callback = null;
                        break;
                    case -1:
                        Throwable responseT = (Throwable) message.getData().getSerializable("error");
                        callback.onError(responseT);
                        callback.onFinish();
                        callback = null;
                        break;
                }
            }
        };

    }

    public Task<List<ShareOrderBean>> getShareOrders(int page) {
        ShareOrderApi apiService = RetrofitManager.createService(ShareOrderApi.class);
        PagerBean pager = new PagerBean();
        pager.page = page;
        // Share listings use a page size of 6, here and in getAllPeriodShares.
        pager.perPage = 6;
        Call call = apiService.getShareOrders(pager);
        return CallUtil.fromCall(call);
    }

    /**
     * This method is not declared in ShareOrderRepository, so callers reach it only through this
     * class type.
     */
    public Task<String> praiseShareOrder(String orderId) {
        ShareOrderApi apiService = RetrofitManager.createService(ShareOrderApi.class);
        Call call = apiService.praiseShareOrder(orderId);
        return CallUtil.fromCall(call);
    }

    public Task<List<ShareOrderBean>> getAllPeriodShares(String prodId, int page) {
        ShareOrderApi apiService = RetrofitManager.createService(ShareOrderApi.class);
        PagerBean pager = new PagerBean();
        pager.page = page;
        pager.perPage = 6;
        Call call = apiService.getAllPeriodShares(prodId, pager);
        return CallUtil.fromCall(call);
    }

    /**
     * Uses the caller's pager as it is, unlike the listing methods above, which build their own.
     */
    public Task<List<ShareOrderBean>> loadShareOrders(String userId, PagerBean pager, boolean own) {
        OrderApi2 apiService = RetrofitManager.createAltService(OrderApi2.class);
        Task task;

        if (own) {
            Call call = apiService.getOrderShares(pager);
            task = CallUtil.fromCall(call);
        } else {
            Call call2 = apiService.getUserOrderShares(userId, pager);
            task = CallUtil.fromCall(call2);
        }
        return task;
    }

    public Task<Boolean> uploadShareOrder(String orderId, String content, List<ImageItemBean> imageItems) {
        // These fields hold one upload at a time. A later call replaces the values that any
        // earlier task not yet subscribed will read.
        this.orderId = orderId;
        this.content = content;
        this.imageItems = imageItems;
        return new ShareUploadTask(this);
    }
}

/*
 * Loads the user's VIP expiry time on "load_vip_info" and the red pockets for a key on
 * "load_red_bag_info", and passes the results to the view. Each load cancels its own earlier
 * request and clears its field in onFinish. "view_destroy" cancels both fields if set.
 */
package com.app.milier.presenter;

import com.app.milier.common.EventBus;
import com.app.milier.common.ResultSubscriber;
import com.app.milier.common.Task;
import com.app.milier.view.BuyResultView;
import com.app.milier.repository.UserRepository2;
import com.app.milier.utils.AuthErrorUtil;
import com.app.milier.utils.ToastUtil;
import com.jalmerix.api.bean.RedPocketBean;
import com.jalmerix.api.bean.VipStatusBean;

import java.util.List;
import java.util.Map;

public class VipPresenter {
    private Task<VipStatusBean> vipRequest ;
    private BuyResultView view;
    /**
     * Separate from vipRequest, so a VIP load and a red-bag load can run at the same time.
     */
    private Task<List<RedPocketBean>> redBagRequest ;

    public VipPresenter(BuyResultView view) {
        this.view = view;
        view.register("load_vip_info", new EventBus.EventListener() {
            @Override
            public void onEvent(String type, Map<String, Object> arg) {
                loadVipInfo();
            }
        });

        view.register("view_destroy", new EventBus.EventListener() {
            @Override
            public void onEvent(String type, Map<String, Object> arg) {
                if (vipRequest != null) {
                    vipRequest.cancel();
                }
                if (redBagRequest != null) {
                    redBagRequest.cancel();
                }
            }
        });

        view.register("load_red_bag_info", new EventBus.EventListener() {
            @Override
            public void onEvent(String type, Map<String, Object> arg) {
                // The key is taken from the event as given, so a missing key reaches
                // catchRedPocketByKey as null.
                String redPocketKey = (String)arg.get("redPocketKey");
                loadRedBagInfo(redPocketKey);
            }
        });
    }

    private void loadVipInfo() {
        if (vipRequest != null) {
            vipRequest.cancel();
        }

        vipRequest = new UserRepository2().getVipStatus();
        // The subscriber goes through AuthErrorUtil with the view's context, as in loadRedBagInfo.
        vipRequest.subscribe(
                AuthErrorUtil.wrapWithAuthHandling(view.getContext(), new ResultSubscriber<VipStatusBean>() {
            @Override
            public void onFinish() {
                // The reference is dropped in onFinish, so after this "view_destroy" does not
                // cancel the request.
                vipRequest = null;
            }

            @Override
            public void onSuccess(VipStatusBean result) {
                // A non-zero code shows no toast but passes null. An error also passes null after
                // its toast, so the view gets a null expiry both for a rejected response and for a
                // failure.
                if (result.code == 0) {
                    view.showVipExpireTime(result.expireTime);
                } else {
                    view.showVipExpireTime(null);
                }
            }

            @Override
            public void onError(Throwable error) {
                ToastUtil.showFetchFailed(view.getContext(), error);
                view.showVipExpireTime(null);
            }
        }));

    }


    private void loadRedBagInfo(String key) {
        if (redBagRequest != null) {
            redBagRequest.cancel();
        }

        redBagRequest = new UserRepository2().catchRedPocketByKey(key);
        redBagRequest.subscribe(
                AuthErrorUtil.wrapWithAuthHandling(view.getContext(), new ResultSubscriber<List<RedPocketBean>>() {
                    @Override
                    public void onFinish() {
                        redBagRequest = null;
                    }

                    @Override
                    public void onError(Throwable error) {
                        ToastUtil.showFetchFailed(view.getContext(), error);
                    }

                    @Override
                    public void onSuccess(List<RedPocketBean> result) {
                        // A null or empty list is ignored, so the view only hears of red pockets
                        // when there is at least one; errors show only a toast.
                        if (result != null && result.size() >= 1) {
                            view.showRedPockets(result);
                        }
                    }
                }));
    }
}

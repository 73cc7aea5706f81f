/*
 * Lists red pockets page by page for one tab, either used pockets or still-valid ones, chosen by
 * the type passed to the constructor. view_init and reload both load page 1, and loadMore loads
 * the page the view passes. Each request asks for six pockets with the tab's isValid filter. One
 * task field holds the request; a new load or view_destroy cancels it, and it is cleared on
 * finish.
 */
package com.app.milier.presenter;

import com.app.milier.common.EventBus.EventListener;
import com.app.milier.common.ResultSubscriber;
import com.app.milier.common.Task;
import com.app.milier.view.RedBagView;
import com.app.milier.repository.PromotionRepository;
import com.app.milier.repository.PromotionRepositoryImpl;
import com.app.milier.ui.adapter.RedBagRecycleViewAdapter;
import com.app.milier.utils.AuthErrorUtil;
import com.app.milier.utils.ToastUtil;
import com.jalmerix.api.bean.RedPocketBean;
import com.jalmerix.api.bean.RedStatusBean;

import java.util.List;
import java.util.Map;

public class RedBagListPresenter {

    /**
     * Filter sent with every request, fixed by the constructor.
     */
    private boolean isValid = true;
    private RedBagView view;
    private Task<List<RedPocketBean>> subscription;

    public RedBagListPresenter(RedBagView view, int type) {
        this.view = view;
        // Only TYPE_USED sets isValid to false. TYPE_NORMAL, TYPE_SELECTABLE and any other type
        // keep it true.
        if(type ==  RedBagRecycleViewAdapter.TYPE_USED){
            isValid = false;
        }else if(type == RedBagRecycleViewAdapter.TYPE_NORMAL){
            isValid = true;
        }else if(type == RedBagRecycleViewAdapter.TYPE_SELECTABLE){

        }

        view.register("view_init", new EventListener() {
            @Override
            public void onEvent(String event, Map<String, Object> params) {
                loadPage(1);
            }
        });
        view.register("reload", new EventListener() {
            @Override
            public void onEvent(String event, Map<String, Object> params) {
                loadPage(1);
            }
        });
        // This event name is loadMore, unlike load_more in the recharge presenters.
        view.register("loadMore", new EventListener() {
            @Override
            public void onEvent(String event, Map<String, Object> params) {
                // The page must be an Integer in params, because a missing value throws on
                // unboxing.
                int page = (Integer) params.get("page");
                loadPage(page);
            }
        });
        view.register("view_destroy", new EventListener() {
            @Override
            public void onEvent(String event, Map<String, Object> params) {
                if(subscription != null){
                    subscription.cancel();
                }
            }
        });
    }


    private void loadPage(final int page) {
        if (subscription != null) {
            subscription.cancel();
        }
        PromotionRepository promotionRepository = new PromotionRepositoryImpl();
        RedStatusBean search = new RedStatusBean();
        search.page = page;
        // Every request uses a fixed page size of six.
        search.perPage = 6;
        search.isValid = isValid;
        subscription = promotionRepository.getRedPockets(search);
        subscription.subscribe(AuthErrorUtil.wrapWithAuthHandling(view.getContext(), new ResultSubscriber<List<RedPocketBean>>() {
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
            public void onSuccess(List<RedPocketBean> redPocketBeans) {
                // page == 1 marks a fresh list, so a reload replaces the list instead of adding to
                // it.
                view.showRedBags(redPocketBeans, page == 1);
            }
        }));
    }

}

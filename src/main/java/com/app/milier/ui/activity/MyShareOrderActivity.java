/*
 * Shows the share orders of the user id held by UserRepository2 in a paging list, acting as the
 * view for a ShareOrderListPresenter2. onCreate first sets up the layout manager, a footer that
 * serves as both loading indicator and empty-state view, and an adapter. It then creates the
 * presenter with the user id and dispatches "view_init" through the event manager. The layout
 * manager's load listener dispatches "load_more" with a page number and later reports whether more
 * data exists. showShareOrders receives results and replaces or appends them, and the
 * loadingDisabled flag it sets decides which footer state the listener shows.
 */
package com.app.milier.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.milier.aladdin.R;
import com.app.milier.common.Callbacks;
import com.app.milier.view.ShareOrderView2;
import com.app.milier.presenter.ShareOrderListPresenter2;
import com.app.milier.repository.UserRepository2;
import com.app.milier.ui.adapter.MyShareOrderRecyclerViewAdapter;
import com.app.milier.ui.adapter.ShareOrderRecyclerViewAdapter;
import com.app.milier.ui.component.EndlessLinearLayoutManager;
import com.jalmerix.api.bean.ShareOrderBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyShareOrderActivity extends BaseActivity implements ShareOrderView2 {

    @Bind(R.id.rcv_share_order_list)
    RecyclerView rcvShareOrderList;

    /**
     * Kept as a field because showShareOrders toggles its loadingDisabled flag, and the load
     * listener reads that flag.
     */
    EndlessLinearLayoutManager layoutManager;

    /**
     * 获取用户的userId
     */
    private int userId;

    /**
     * One footer holds both the loading text and the no-content view, and it is shown or hidden as
     * a whole.
     */
    private View loadMoreFooter;
    TextView loadMoreTv;
    private View noContentView;

    @Override
    public void showShareOrders(List<ShareOrderBean> orders, boolean shouldReplace) {
        // The cast depends on onCreate having installed a MyShareOrderRecyclerViewAdapter, so this
        // must not be called before onCreate sets the adapter.
        MyShareOrderRecyclerViewAdapter adapter = (MyShareOrderRecyclerViewAdapter) rcvShareOrderList.getAdapter();
        if (shouldReplace) {
            adapter.setOrders(orders);
            // A replacing result that is null or empty disables further loading. For example, a
            // first page with zero orders sets loadingDisabled to true, so onBoolResult then shows
            // the no-content view.
            if (orders == null || orders.size() == 0) {
                layoutManager.loadingDisabled = true;
            }
            else {
                layoutManager.loadingDisabled = false;
            }

        }
        else {
            // Appending always re-enables loading, even when the appended list is empty; the end
            // of the data is signalled separately through onBoolResult.
            adapter.appendOrders(orders);
            layoutManager.loadingDisabled = false;
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @OnClick(R.id.btn_action_back)
    void onActionBack(){
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_share_order_activity);
        ButterKnife.bind(this);

         // The user id is read here because the presenter created at the end of onCreate takes it
         // as a constructor argument.
         userId = new UserRepository2().getUserId(getContext());

        layoutManager = new EndlessLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rcvShareOrderList.setLayoutManager(layoutManager);


        /*
           add a load more footer
          */
        loadMoreFooter = LayoutInflater.from(this).inflate(R.layout.load_more_footer_view_component, rcvShareOrderList, false);
        // The footer is inflated against the list but not attached to it, so the adapter can add
        // it as an item while it still gets the list's layout params.
        loadMoreTv = (TextView)ButterKnife.findById(loadMoreFooter, R.id.tv_load_more_footer_view);

        // The adapter starts with an empty list, and showShareOrders fills it later.
        MyShareOrderRecyclerViewAdapter adapter = new MyShareOrderRecyclerViewAdapter(loadMoreFooter, new ArrayList<>());
        rcvShareOrderList.setAdapter(adapter);
        noContentView = ButterKnife.findById(loadMoreFooter, R.id.view_no_content);

        // the listener to init loading bottom view
        layoutManager.setLoadListener(new Callbacks.ValueCallback() {
            // The page number supplied by the layout manager is sent as "page" with the load_more
            // event. The footer then switches to the loading text, and the no-content view is
            // hidden in case an earlier empty result showed it.
            @Override
            public void onIntResult(int currentPage) {
                /*
                init loading more view
                 */
                HashMap<String, Object> params = new HashMap<>();
                params.put("page", currentPage);
                getEventManager().dispatchWithData("load_more", params);


                loadMoreFooter.setVisibility(View.VISIBLE);
                noContentView.setVisibility(View.GONE);

                loadMoreTv.setVisibility(View.VISIBLE);
                loadMoreTv.setText(R.string.loading_tip);
            }

            @Override
            public void onBoolResult(boolean hasMore) {
                // When more pages exist, the footer disappears until the next load. When none
                // remain, it stays visible with the end text.
                if (hasMore) {
                    loadMoreFooter.setVisibility(View.GONE);
                }
                else {
                    loadMoreFooter.setVisibility(View.VISIBLE);
                    loadMoreTv.setText(R.string.loading_end);
                }
                /*
                loading is disabled when the list was replaced by an empty one,
                 so show the no content view in the footer
                  */
                if (layoutManager.loadingDisabled) {
                    loadMoreFooter.setVisibility(View.VISIBLE);
                    // The loading text is hidden here, and only onIntResult makes it visible
                    // again, so a later load still shows its tip.
                    loadMoreTv.setVisibility(View.GONE);
                    noContentView.setVisibility(View.VISIBLE);
                }
            }
        });

        /*
        handle the image click event
        */
        adapter.setImageClickListener(new ShareOrderRecyclerViewAdapter.ImageClickListener() {
            @Override
            public void onImageClick(Bundle bundle) {
                // The bundle from the adapter is handed to PhotoViewActivity unchanged, and a fade
                // transition replaces the default animation.
                Intent intent = new Intent(getContext(), PhotoViewActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        // The presenter receives this activity as its view along with the userId read above; no
        // reference to it is kept in a field.
        new ShareOrderListPresenter2(this, userId, true);

        // view_init is dispatched last, after the adapter, layout manager and load listener are in
        // place.
        getEventManager().dispatch("view_init");
    }
}

/*
 * Shows a paged purchase-record list for one product period, with pull-to-refresh and load-more.
 * onCreate sets up a RecyclerView with an endless layout manager and an adapter that carries a
 * shared footer view. It adds listeners that turn user actions into "event_reload" and
 * "event_load_more" events on the activity's event manager, then creates the presenter and
 * dispatches "view_init". Results come back through setLoading and showOrders. showOrders sets the
 * layout manager's loadingDisabled flag, which the load-more callback later reads to decide
 * whether the footer shows the no-content view.
 */
package com.app.milier.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.milier.aladdin.R;
import com.app.milier.common.Callbacks;
import com.app.milier.presenter.ProductOrderPresenter;
import com.app.milier.refresh.CustomSwipeRefreshLayout;
import com.app.milier.ui.adapter.ProductBuyRecordRecyclerViewAdapter;
import com.app.milier.ui.component.DividerItemDecoration;
import com.app.milier.ui.component.EndlessLinearLayoutManager;
import com.app.milier.view.BuyRecordView;
import com.jalmerix.api.bean.ProductOrderBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 购买记录列表
 */
public class ProductBuyRecordActivity extends BaseActivity implements BuyRecordView {

    @Bind(R.id.rcv_bug_record_list)
    RecyclerView rcvBuyRecordList;
    @Bind(R.id.btn_action_back)
    View btnActionBack;
    @Bind(R.id.swipe_layout_buy_record)
    CustomSwipeRefreshLayout swipeRefreshLayout;

    /**
     * Lives inside footerView and is shown instead of the load-more text when loading is disabled.
     */
    private View noContentView;
    /**
     * A single footer instance handed to the adapter and toggled by the load-more callback; its
     * children are looked up once in onCreate.
     */
    private View footerView;

    TextView loadMoreText;
    EndlessLinearLayoutManager layoutManager;
    private String productPeriodId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_buy_record_activity);
        ButterKnife.bind(this);

        // getStringExtra returns null when the extra is absent, so the empty default is replaced
        // in that case too.
        productPeriodId = getIntent().getStringExtra("productPeriodId");

        layoutManager = new EndlessLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

        rcvBuyRecordList.setLayoutManager(layoutManager);

        rcvBuyRecordList.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL, R.drawable.production_grid_divider, false));

        // Inflated with the list as parent but not attached, so its layout params suit the
        // RecyclerView while the adapter decides where the footer is placed.
        footerView = LayoutInflater.from(this).inflate(R.layout.load_more_footer_view_component, rcvBuyRecordList, false);

        loadMoreText = ButterKnife.findById(footerView, R.id.tv_load_more_footer_view);
        noContentView = ButterKnife.findById(footerView, R.id.view_no_content);

        // Starts with an empty list; rows arrive later through showOrders.
        ProductBuyRecordRecyclerViewAdapter adapter = new ProductBuyRecordRecyclerViewAdapter(footerView, new ArrayList<ProductOrderBean>());

        rcvBuyRecordList.setAdapter(adapter);

        btnActionBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Only requests a reload; the spinner shown by the swipe stays until
                // setLoading(false) is called.
                getEventManager().dispatch("event_reload");
            }
        });

        layoutManager.setOnLoadMoreListener(new Callbacks.ValueCallback() {
            @Override
            public void onIntResult(int page) {
                // The page number comes from the layout manager, so page 3 is sent as {"page": 3}
                // with the load-more event. The footer then switches to the loading text with the
                // no-content view hidden.
                HashMap<String, Object> params = new HashMap<String, Object>();
                params.put("page", page);
                getEventManager().dispatchWithData("event_load_more", params);
                footerView.setVisibility(View.VISIBLE);
                noContentView.setVisibility(View.GONE);
                loadMoreText.setVisibility(View.VISIBLE);
                loadMoreText.setText(R.string.loading_tip);
            }

            @Override
            public void onBoolResult(boolean success) {
                // Success hides the footer; failure keeps it visible with the end-of-list text.
                if (success) {
                    footerView.setVisibility(View.GONE);
                } else {
                    footerView.setVisibility(View.VISIBLE);
                    loadMoreText.setText(R.string.loading_end);
                }
                // Checked after the success branch, so a disabled state overrides either outcome:
                // the footer is shown, the text is hidden and the no-content view is visible.
                if (layoutManager.loadingDisabled) {
                    footerView.setVisibility(View.VISIBLE);
                    loadMoreText.setVisibility(View.GONE);
                    noContentView.setVisibility(View.VISIBLE);
                }
            }
        });

        // Constructed after every listener is in place and before "view_init" is dispatched; the
        // instance is not kept in a field.
        new ProductOrderPresenter(this, productPeriodId);

        getEventManager().dispatch("view_init");

    }

    @Override
    public void setLoading(boolean refresh) {
        // true shows the refresh spinner and false hides it.
        swipeRefreshLayout.setRefreshing(refresh);
    }

    @Override
    public void showOrders(List<ProductOrderBean> list, boolean clearBeforeAdd) {
        ProductBuyRecordRecyclerViewAdapter adapter = (ProductBuyRecordRecyclerViewAdapter) rcvBuyRecordList.getAdapter();

        // A clearing load replaces the rows. A null or empty list sets loadingDisabled, so a first
        // page of 0 records makes the next onBoolResult show the no-content state.
        if (clearBeforeAdd) {
            if (list == null || list.size() == 0) {
                layoutManager.loadingDisabled = true;
            } else {
                layoutManager.loadingDisabled = false;
            }
            adapter.setRecords(list);
        } else {
            // Appending always re-enables loading, even when the appended list is empty.
            layoutManager.loadingDisabled = false;
            adapter.appendRecords(list);
        }
    }
}

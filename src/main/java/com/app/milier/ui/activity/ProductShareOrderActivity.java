/*
 * Shows a paged list of share orders for a product period and product, passed as the
 * "productPeriodId" and "prodId" extras. onCreate sets up an endless layout manager, a white
 * footer carried by the ShareOrderAdapter, and a load-more callback that dispatches
 * "event_load_more" and updates the footer. It also adds an image click handler that opens
 * PhotoViewActivity. It then creates ShareOrderListPresenter and dispatches "view_init". Results
 * return through showShareOrders, which sets the loadingDisabled flag read by the load-more
 * callback.
 */
package com.app.milier.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.milier.aladdin.R;
import com.app.milier.common.Callbacks;
import com.app.milier.presenter.ShareOrderListPresenter;
import com.app.milier.ui.adapter.ShareOrderAdapter;
import com.app.milier.ui.adapter.ShareOrderRecyclerViewAdapter;
import com.app.milier.ui.component.EndlessLinearLayoutManager;
import com.app.milier.view.ShareOrderListView;
import com.jalmerix.api.bean.ShareOrderBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProductShareOrderActivity extends BaseActivity implements ShareOrderListView {

    @Bind(R.id.rcv_share_order_list)
    RecyclerView recyclerView;

    private String productPeriodId;
    private String prodId;
    /**
     * A child of footerView, shown in place of the load-more text when loadingDisabled is set.
     */
    private View noContentView;
    private View footerView;
    TextView loadMoreText;
    EndlessLinearLayoutManager layoutManager;

    @OnClick(R.id.btn_action_back)
    void onActionBack() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_share_order_activity);
        ButterKnife.bind(this);

        productPeriodId = getIntent().getStringExtra("productPeriodId");
        prodId = getIntent().getStringExtra("prodId");

        layoutManager = new EndlessLinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        footerView = LayoutInflater.from(this).inflate(R.layout.load_more_footer_view_component, recyclerView, false);

        footerView.setBackgroundColor(Color.WHITE);
        loadMoreText = ButterKnife.findById(footerView, R.id.tv_load_more_footer_view);
        noContentView = ButterKnife.findById(footerView, R.id.view_no_content);

        ShareOrderAdapter adapter = new ShareOrderAdapter(footerView, new ArrayList<ShareOrderBean>());

        recyclerView.setAdapter(adapter);

        layoutManager.setOnLoadMoreListener(new Callbacks.ValueCallback() {
            @Override
            public void onIntResult(int page) {
                // Each load-more request carries the page number from the layout manager, for
                // example {"page": 2}, and resets the footer to its loading state.
                HashMap<String, Object> params = new HashMap<String, Object>();
                params.put("page", page);
                getEventManager().dispatchWithData("event_load_more", params);
                noContentView.setVisibility(View.GONE);
                loadMoreText.setVisibility(View.VISIBLE);
                footerView.setVisibility(View.VISIBLE);
                loadMoreText.setText(R.string.loading_tip);
            }

            @Override
            public void onBoolResult(boolean success) {
                // Success hides the footer and failure shows the end text. The loadingDisabled
                // check runs last, so an empty first result always ends in the no-content state.
                if (success) {
                    footerView.setVisibility(View.GONE);
                } else {
                    footerView.setVisibility(View.VISIBLE);
                    loadMoreText.setText(R.string.loading_end);
                }
                if (layoutManager.loadingDisabled) {
                    footerView.setVisibility(View.VISIBLE);
                    loadMoreText.setVisibility(View.GONE);
                    noContentView.setVisibility(View.VISIBLE);
                }
            }
        });

        adapter.setImageClickListener(new ShareOrderRecyclerViewAdapter.ImageClickListener() {
            @Override
            public void onImageClick(Bundle bundle) {
                // The adapter's bundle becomes the extras of the photo viewer. The fade animations
                // replace the default transition and must be set right after startActivity.
                Intent intent = new Intent(getContext(), PhotoViewActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        // The presenter instance is not kept; it is created after every listener is set, so the
        // "view_init" dispatched next comes after setup.
        new ShareOrderListPresenter(this, productPeriodId, prodId);

        getEventManager().dispatch("view_init");
    }

    @Override
    public void showShareOrders(List<ShareOrderBean> list, boolean clearBeforeAdd) {
        ShareOrderAdapter adapter = (ShareOrderAdapter) recyclerView.getAdapter();
        if (clearBeforeAdd) {
            // A clearing load with a null or empty list disables loading, which turns the footer
            // into the no-content view; any non-empty list re-enables it.
            if (list == null || list.size() == 0) {
                layoutManager.loadingDisabled = true;
            } else {
                layoutManager.loadingDisabled = false;
            }

            adapter.setOrders(list);
        } else {
            // Appending re-enables loading regardless of the list's size.
            layoutManager.loadingDisabled = false;
            adapter.appendOrders(list);
        }
    }
}

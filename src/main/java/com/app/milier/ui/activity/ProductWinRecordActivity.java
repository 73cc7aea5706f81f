/*
 * Shows a paged list of winners for one product, using the "productId" extra for the presenter and
 * the optional "productName" extra for the adapter. Setup uses an endless layout manager, a shared
 * footer with load-more text and a no-content view, and a callback that dispatches
 * "event_load_more" and updates the footer. WinnerInfoPresenter is created and "view_init" is
 * dispatched last. showWinners fills the adapter and sets loadingDisabled, which the callback
 * reads in onBoolResult. No pull-to-refresh is wired on this screen.
 */
package com.app.milier.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.milier.aladdin.R;
import com.app.milier.common.Callbacks;
import com.app.milier.presenter.WinnerInfoPresenter;
import com.app.milier.ui.adapter.ProductWinRecordRecyclerViewAdapter;
import com.app.milier.ui.component.EndlessLinearLayoutManager;
import com.app.milier.ui.component.GridSpacingItemDecoration;
import com.app.milier.view.WinRecordView;
import com.jalmerix.api.bean.WinnerInfoBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 获奖记录列表
 */
public class ProductWinRecordActivity extends BaseActivity implements WinRecordView {

    @Bind(R.id.rcv_win_record_list)
    RecyclerView rcvWinRecordList;
    @Bind(R.id.btn_action_back)
    View btnActionBack;

    private View noContentView;
    private View footerView;
    TextView loadMoreText;
    EndlessLinearLayoutManager layoutManager;
    private String productId;
    /**
     * Stays empty when the intent has no "productName" extra, since it is only overwritten under
     * the hasExtra check.
     */
    private String productName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_win_record_activity);
        ButterKnife.bind(this);

        layoutManager = new EndlessLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

        rcvWinRecordList.setLayoutManager(layoutManager);

        rcvWinRecordList.addItemDecoration(new GridSpacingItemDecoration(8, false));

        footerView = LayoutInflater.from(this).inflate(R.layout.load_more_footer_view_component, rcvWinRecordList, false);

        loadMoreText = ButterKnife.findById(footerView, R.id.tv_load_more_footer_view);

        if (getIntent().hasExtra("productName")) {
            productName = getIntent().getStringExtra("productName");
        }
        ProductWinRecordRecyclerViewAdapter adapter = new ProductWinRecordRecyclerViewAdapter(footerView, new ArrayList<WinnerInfoBean>(), productName);

        rcvWinRecordList.setAdapter(adapter);

        btnActionBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // There is no hasExtra check here, so a missing extra gives null, and that value goes to
        // the presenter.
        productId = getIntent().getStringExtra("productId");

        // Looked up before the load-more listener is set, so the field is assigned before the
        // callback can use it.
        noContentView = ButterKnife.findById(footerView, R.id.view_no_content);

        layoutManager.setOnLoadMoreListener(new Callbacks.ValueCallback() {
            @Override
            public void onIntResult(int page) {
                // The page from the layout manager is sent as, for example, {"page": 4}, and the
                // footer switches to the loading text.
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
                if (success) {
                    footerView.setVisibility(View.GONE);
                } else {
                    footerView.setVisibility(View.VISIBLE);
                    loadMoreText.setText(R.string.loading_end);
                }
                // Runs after the success branch, so a disabled state overrides both outcomes and
                // shows the no-content view.
                if (layoutManager.loadingDisabled) {
                    footerView.setVisibility(View.VISIBLE);
                    loadMoreText.setVisibility(View.GONE);
                    noContentView.setVisibility(View.VISIBLE);
                }
            }
        });

        new WinnerInfoPresenter(this, productId);

        getEventManager().dispatch("view_init");
    }

    @Override
    public void showWinners(List<WinnerInfoBean> list, boolean clearBeforeAdd) {
        ProductWinRecordRecyclerViewAdapter adapter = (ProductWinRecordRecyclerViewAdapter) rcvWinRecordList.getAdapter();

        // The adapter is updated before the flag is set. A null or empty clearing load disables
        // loading, and appends always re-enable it.
        if (clearBeforeAdd) {
            adapter.setWinners(list);
            if (list == null || list.size() == 0) {
                layoutManager.loadingDisabled = true;
            } else {
                layoutManager.loadingDisabled = false;
            }
        } else {
            adapter.appendWinners(list);
            layoutManager.loadingDisabled = false;
        }
    }
}

/*
 * Shows the user's coin balance in a list header, with recharge records below it that load page by
 * page as the user scrolls. onCreate builds the header and footer views, passes both to the
 * adapter, wires the header's recharge button to NewRechargeActivity, and registers the paging
 * listener on the EndlessLinearLayoutManager. It then creates a RechargePresenter with this
 * activity as its view and dispatches "view_init". The presenter's results come back through
 * showBalance and showRecords. The layout manager's loadingDisabled flag links showRecords to the
 * footer display.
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
import com.app.milier.presenter.RechargePresenter;
import com.app.milier.view.RechargeRecordView;
import com.app.milier.ui.adapter.RechargeRecordRecyclerViewAdapter;
import com.app.milier.ui.component.DividerItemDecoration;
import com.app.milier.ui.component.EndlessLinearLayoutManager;
import com.app.milier.utils.DateUtils;
import com.jalmerix.api.bean.RechargeRecordBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RechargeRecordActivity extends BaseActivity
        implements RechargeRecordView {

    @Bind(R.id.rcv_recharge_record)
    RecyclerView rcvRechargeRecord;

    /**
     * Points into headerView, so showBalance relies on onCreate having inflated the header first.
     */
    private TextView balanceText;
    private View headerView;
    private View footerView;
    private View noContentView;
    private TextView footerText;
    private EndlessLinearLayoutManager layoutManager;

    /**
     * Hiding the footer also hides noContentView inside it, and tipMsg is used only when showing.
     */
    private void showFooter(boolean isShow, String tipMsg) {
        if (isShow) {
            footerView.setVisibility(View.VISIBLE);
            footerText.setText(tipMsg);
        } else {
            footerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showBalance(Double balance) {
        // The balance is formatted by DateUtils.formatAmount before it is shown in the header.
        this.balanceText.setText(DateUtils.formatAmount(balance));
    }

    /**
     * The isInit branch replaces the list and disables loading when the result is null or empty.
     * The other branch appends the results and re-enables loading.
     */
    @Override
    public void showRecords(List<RechargeRecordBean> result, boolean isInit) {
        // The cast holds because onCreate installs a RechargeRecordRecyclerViewAdapter before any
        // data arrives.
        RechargeRecordRecyclerViewAdapter adapter =
                (RechargeRecordRecyclerViewAdapter) rcvRechargeRecord.getAdapter();

        if (isInit) {
            adapter.setRecords(result);
            if (result == null || result.size() == 0)
                layoutManager.loadingDisabled = true;
            else layoutManager.loadingDisabled = false;
        } else {
            adapter.addRecords(result);
            layoutManager.loadingDisabled = false;
        }
    }

    /**
     * Does nothing, so loading feedback on this screen comes only from the footer text set by the
     * load listener.
     */
    @Override
    public void setLoading(boolean isLoading) {

    }

    @Override
    public Context getContext() {
        // Returns the activity itself, which onCreate uses as the context for the divider
        // decoration.
        return this;
    }

    @OnClick(R.id.btn_action_back)
    void onActionBack() {
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.recharge_record_activity);
        ButterKnife.bind(this);

        layoutManager = new EndlessLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rcvRechargeRecord.setLayoutManager(layoutManager);
        // The header is inflated against the RecyclerView for layout parameters but not attached
        // to it; the adapter receives it with the footer.
        headerView = LayoutInflater.from(this).inflate(R.layout.recharge_record_list_header_component,
                rcvRechargeRecord, false);
        footerView = LayoutInflater.from(this).inflate(
                R.layout.load_more_footer_view_component,
                this.rcvRechargeRecord, false
        );
        footerText = (TextView) footerView.findViewById(R.id.tv_load_more_footer_view);
        RechargeRecordRecyclerViewAdapter adapter = new RechargeRecordRecyclerViewAdapter(
                headerView, footerView, new ArrayList<RechargeRecordBean>()
        );
        rcvRechargeRecord.setAdapter(adapter);
        this.rcvRechargeRecord.addItemDecoration(new DividerItemDecoration(
                getContext(), LinearLayoutManager.VERTICAL, R.drawable.production_grid_divider, false
        ));

        // noContentView lives inside footerView, so it can appear only while the footer is
        // visible.
        noContentView = ButterKnife.findById(footerView, R.id.view_no_content);

        // The header's recharge button opens NewRechargeActivity; no result is expected back.
        headerView.findViewById(R.id.btn_goto_recharge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RechargeRecordActivity.this,NewRechargeActivity.class);
                RechargeRecordActivity.this.startActivity(intent);
            }
        });

        balanceText = (TextView) headerView.findViewById(R.id.tv_my_coin);

        this.layoutManager.setLoadListener(new Callbacks.ValueCallback() {
            @Override
            public void onIntResult(int page) {
                // Each page request shows the loading tip and clears the no-content state before
                // dispatching the page number under the key "page".
                showFooter(true, getResources().getString(R.string.loading_tip));
                HashMap<String, Object> params = new HashMap<>();
                params.put("page", page);
                noContentView.setVisibility(View.GONE);
                footerText.setVisibility(View.VISIBLE);
                RechargeRecordActivity.this.getEventManager()
                        .dispatchWithData("load_more", params);
            }

            @Override
            public void onBoolResult(boolean hasNext) {
                // More pages hide the footer; otherwise it stays visible with the end-of-list
                // text.
                if (hasNext) {
                    showFooter(false, null);
                } else {
                    showFooter(true, getResources().getString(R.string.loading_end));
                }
                // This runs after the hasNext branch and overrides it: if showRecords flagged an
                // empty first page, the footer shows only the no-content view, with its text
                // hidden.
                if (layoutManager.loadingDisabled) {
                    footerView.setVisibility(View.VISIBLE);
                    footerText.setVisibility(View.GONE);
                    noContentView.setVisibility(View.VISIBLE);
                }
            }
        });


        // The presenter is built before "view_init" is dispatched, and no reference to it is kept
        // here.
        new RechargePresenter(this);
        this.getEventManager().dispatch("view_init");
    }
}

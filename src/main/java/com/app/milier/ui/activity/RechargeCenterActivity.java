/*
 * Shows the user's recharge history as a list that loads more pages as the user scrolls. onCreate
 * sets an EndlessLinearLayoutManager, an adapter built around a footer view, a divider, and a load
 * listener. The listener sends each page request as a "load_more" event with the page number, and
 * updates the footer when told whether more data exists. Records arrive through showRecords from
 * the presenter created at the end of onCreate. The layout manager's loadingDisabled flag is the
 * state shared between showRecords and the footer logic.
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
import butterknife.OnClick;

import com.app.milier.aladdin.R;
import com.app.milier.common.Callbacks;
import com.app.milier.presenter.RechargeHistoryPresenter;
import com.app.milier.view.RechargeCenterView;
import com.app.milier.ui.adapter.RechargeRecordRecyclerViewAdapter;
import com.app.milier.ui.component.DividerItemDecoration;
import com.app.milier.ui.component.EndlessLinearLayoutManager;
import com.jalmerix.api.bean.RechargeRecordBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RechargeCenterActivity extends BaseActivity
        implements RechargeCenterView {

    @Bind(R.id.rcv_recharge_center)
    RecyclerView rcvRechargeCenter;

    /**
     * Kept as a field because showRecords writes its loadingDisabled flag and the load listener
     * reads it.
     */
    private EndlessLinearLayoutManager layoutManager;
    private View footerView;
    private TextView footerText;
    private View noContentView;

    /**
     * Hiding the footer also hides noContentView, which lives inside it; tipMsg is read only when
     * showing, so callers pass null when hiding.
     */
    private void showFooter(boolean isShow, String tipMsg) {
        if (isShow) {
            footerView.setVisibility(View.VISIBLE);
            footerText.setText(tipMsg);
        } else {
            footerView.setVisibility(View.GONE);
        }
    }

    /**
     * Presenter callback. The isInit branch replaces the list. When the result is null or empty,
     * it sets loadingDisabled, which onBoolResult uses to show the no-content view.
     */
    @Override
    public void showRecords(List<RechargeRecordBean> result, boolean isInit) {
        // The cast holds because onCreate installs a RechargeRecordRecyclerViewAdapter before any
        // records can arrive.
        RechargeRecordRecyclerViewAdapter adapter =
                (RechargeRecordRecyclerViewAdapter) rcvRechargeCenter.getAdapter();

        if (isInit) {
            adapter.setRecords(result);
            if (result == null || result.size() == 0)
                layoutManager.loadingDisabled = true;
            else layoutManager.loadingDisabled = false;
        } else {
            // The other branch appends the page and always re-enables loading.
            adapter.addRecords(result);
            layoutManager.loadingDisabled = false;
        }
    }

    @OnClick(R.id.btn_action_back)
    void onActionBack() {
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.recharge_center_activity);
        ButterKnife.bind(this);

        this.layoutManager = new EndlessLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        this.rcvRechargeCenter.setLayoutManager(this.layoutManager);

        // this inflated view is not used
        LayoutInflater.from(this).inflate(
                R.layout.load_more_footer_view_component,
                this.rcvRechargeCenter, false
        );

        // This footer instance is given to the adapter, and the loading text and the no-content
        // view are looked up inside it.
        footerView = LayoutInflater.from(this).inflate(
                R.layout.load_more_footer_view_component,
                this.rcvRechargeCenter, false
        );
        footerText = (TextView) footerView.findViewById(R.id.tv_load_more_footer_view);

        RechargeRecordRecyclerViewAdapter adapter = new RechargeRecordRecyclerViewAdapter(
                footerView, new ArrayList<RechargeRecordBean>()
        );
        this.rcvRechargeCenter.setAdapter(adapter);
        this.rcvRechargeCenter.addItemDecoration(new DividerItemDecoration(
                getContext(), LinearLayoutManager.VERTICAL, R.drawable.production_grid_divider, false
        ));

        // noContentView sits inside footerView, so it can appear only while the footer itself is
        // visible.
        noContentView = ButterKnife.findById(footerView, R.id.view_no_content);

        this.layoutManager.setLoadListener(new Callbacks.ValueCallback() {
            @Override
            public void onIntResult(int page) {
                // Each page request shows the loading tip, hides the no-content view and restores
                // the footer text before dispatching the page number under the key "page".
                showFooter(true, getResources().getString(R.string.loading_tip));
                HashMap<String, Object> params = new HashMap<>();
                params.put("page", page);
                noContentView.setVisibility(View.GONE);
                footerText.setVisibility(View.VISIBLE);
                RechargeCenterActivity.this.getEventManager()
                        .dispatchWithData("load_more", params);
            }

            @Override
            public void onBoolResult(boolean hasNext) {
                // When more pages exist the footer is hidden; otherwise it stays visible with the
                // end-of-list text.
                if (hasNext) {
                    showFooter(false, null);
                } else {
                    showFooter(true, getResources().getString(R.string.loading_end));
                }
                // This check runs after the hasNext branch and overrides it: when showRecords has
                // flagged an empty first page, the footer stays visible but shows only the
                // no-content view, with its text hidden.
                if (layoutManager.loadingDisabled) {
                    footerView.setVisibility(View.VISIBLE);
                    footerText.setVisibility(View.GONE);
                    noContentView.setVisibility(View.VISIBLE);
                }
            }
        });

        // The presenter is created before "view_init" is dispatched, and no reference to it is
        // kept here.
        new RechargeHistoryPresenter(this);
        this.getEventManager().dispatch("view_init");
    }
}

/*
 * Shows products that can be exchanged for points in a two-column grid with a full-width header
 * and a load-more footer. onCreate binds the views, builds the grid, inflates the header and
 * footer, fills the adapter with a local list and wires item clicks, back and pull-to-refresh.
 * Only then is a PointProductPresenter attached and "view_init" dispatched. Each refresh
 * dispatches "reload".
 */
package com.app.milier.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.milier.aladdin.R;
import com.app.milier.bean.PointProductBean;
import com.app.milier.view.PointExchangeView;
import com.app.milier.presenter.PointProductPresenter;
import com.app.milier.refresh.CustomSwipeRefreshLayout;
import com.app.milier.ui.adapter.BaseRecyclerAdapter;
import com.app.milier.ui.adapter.MyPointExchangeRecyclerViewAdapter;
import com.app.milier.ui.component.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyPointExchangeActivity extends BaseActivity implements PointExchangeView {
    @Bind(R.id.btn_action_back)
    View btnActionBack;
    @Bind(R.id.swipe_layout_point_exchange)
    CustomSwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.rcv_point_exchange)
    RecyclerView rcvPointProduct;
    private View footerView;
    private View headerView;
    private ImageView suggestImage;

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.point_exchange_activity);
        ButterKnife.bind(this);

        // Two vertical, non-reversed columns; the span lookup below reads this span count.
        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);
        rcvPointProduct.setLayoutManager(layoutManager);
        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(new Rect(12, 8, 12, 8), true, true);
        rcvPointProduct.addItemDecoration(decoration);

        headerView = LayoutInflater.from(this).inflate(R.layout.point_product_list_header_view_component, rcvPointProduct, false);
        footerView = LayoutInflater.from(this).inflate(R.layout.load_more_footer_view_component, rcvPointProduct, false);
        suggestImage = ButterKnife.findById(headerView, R.id.suggest_point_product);
        PointProductBean pointProductBean = new PointProductBean();
        pointProductBean.coverUri = "http://images.example/production_cover1.png";
        pointProductBean.title = "伊利";
        pointProductBean.value = "500";
        List<PointProductBean> pointProductBeans = new ArrayList<>();
        // The list holds 20 references to one bean object, so a change to it shows in every cell.
        for (int i = 0; i < 20; i++) {
            pointProductBeans.add(pointProductBean);
        }
        final MyPointExchangeRecyclerViewAdapter adapter = new MyPointExchangeRecyclerViewAdapter(headerView, footerView, pointProductBeans);
        rcvPointProduct.setAdapter(adapter);

        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Header and footer rows take the full span count (2) and products take 1. With
                // the header at position 0, products fill rows two at a time and the footer sits
                // on its own row.
                return adapter.isHeaderPosition(position) || adapter.isFooterPosition(position) ? layoutManager.getSpanCount() : 1;
            }
        });
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, RecyclerView.ViewHolder viewHolder, int position) {
                // Every item opens the same detail screen; the clicked position is not passed on.
                Intent intent = new Intent(getContext(), PointProductDetailActivity.class);
                startActivity(intent);
            }
        });
        btnActionBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyPointExchangeActivity.this.finish();
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getEventManager().dispatch("reload");
            }
        });
        // Created after the adapter and listeners are set and before "view_init" is dispatched.
        new PointProductPresenter(this);
        getEventManager().dispatch("view_init");
    }
}

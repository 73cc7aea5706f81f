/*
 * Shows products in a two-column grid that can be refreshed, loads more pages as the user scrolls,
 * and opens a detail screen on tap. onCreateView builds everything once: the grid layout manager,
 * spacing, a footer shared with the adapter, the load listener, a span lookup that widens the
 * footer, the refresh listener and the item click listener. User actions become bus events
 * (event_load_more, reload). The ProductListPresenter created here answers through showProducts
 * and setLoading. setFooterState either shows the footer with a message or hides it.
 */
package com.app.milier.ui.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.milier.aladdin.R;
import com.app.milier.common.Callbacks;
import com.app.milier.presenter.ProductListPresenter;
import com.app.milier.view.ProductListView;
import com.app.milier.refresh.CustomSwipeRefreshLayout;
import com.app.milier.ui.activity.ProductionDetailActivity;
import com.app.milier.ui.adapter.SurpriseRecyclerViewAdapter;
import com.app.milier.ui.adapter.BaseRecyclerAdapter;
import com.app.milier.ui.component.EndlessGridLayoutManager;
import com.app.milier.ui.component.GridSpacingItemDecoration;
import com.jalmerix.api.bean.ProductBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SurpriseFragment extends BaseFragment implements ProductListView {

    @Bind(R.id.swipe_layout_surprise_view)
    CustomSwipeRefreshLayout swipeRefreshLayout;

    @Bind(R.id.rcv_surprise_list)
    RecyclerView rcvSurpriseList;

    private int page = 0;
    private EndlessGridLayoutManager layoutManager;
    View footerView;
    private View emptyView;
    TextView  footerText;
    private View rootView;

    /**
     * When show is false, text is ignored and only the footer's visibility changes, so passing
     * null is fine. The footer text keeps its previous value.
     */
    private void setFooterState(boolean show, String text){
        if(show){
            footerView.setVisibility(View.VISIBLE);
            footerText.setText(text);
        }
        else{
            footerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showProducts(List<ProductBean> products, boolean reload){
        SurpriseRecyclerViewAdapter adapter = (SurpriseRecyclerViewAdapter)rcvSurpriseList.getAdapter();
        // Here loadingDisabled is set before the adapter receives the products. As in the append
        // branch, an empty or null reload disables loading and any append enables it again.
        if(reload){
            if(products==null||products.size()==0){
                layoutManager.loadingDisabled = true;
            }
            else {
                layoutManager.loadingDisabled = false;
            }
            adapter.setProductList(products);
        }
        else{
            layoutManager.loadingDisabled = false;
            adapter.appendProducts(products);
        }

    }

    @Override
    public void setLoading(boolean show) {
        swipeRefreshLayout.setRefreshing(show);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.surprise_fragment, container,false);
            ButterKnife.bind(this, rootView);
            fragmentTag = "SurpriseFragment";

            // Two spans per row, so regular items fill the grid two at a time.
            layoutManager = new EndlessGridLayoutManager(getContext(), 2, LinearLayoutManager.VERTICAL, false);
            rcvSurpriseList.setLayoutManager(layoutManager);

            rcvSurpriseList.addItemDecoration(new GridSpacingItemDecoration(new Rect(12, 8, 12, 8), true));

            footerView =inflater.inflate(R.layout.load_more_footer_view_component, rcvSurpriseList, false);
            footerText = ButterKnife.findById(footerView, R.id.tv_load_more_footer_view);
            emptyView = ButterKnife.findById(footerView, R.id.view_no_content);

            // Declared final so the span lookup below can ask it which position holds the footer.
            final SurpriseRecyclerViewAdapter adapter = new SurpriseRecyclerViewAdapter(footerView, new ArrayList<ProductBean>());
            rcvSurpriseList.setAdapter(adapter);

            layoutManager.setLoadListener(new Callbacks.ValueCallback() {
                @Override
                public void onIntResult(int value) {
                    // Shows the loading footer and hides any empty view left from an empty reload,
                    // then requests the page with event_load_more.
                    setFooterState(true, getResources().getString(R.string.loading_tip));
                    emptyView.setVisibility(View.GONE);
                    footerText.setVisibility(View.VISIBLE);

                    HashMap<String, Object>  data = new HashMap<>();
                    data.put("page", value);
                    getEventBus().dispatchWithData("event_load_more", data);
                }

                @Override
                public void onBoolResult(boolean value) {
                    // A value of true hides the footer. False shows it with the loading_end text.
                    // loadingDisabled then overrides both with the empty view.
                    if (value) {
                        setFooterState(false, null);
                    } else {
                        setFooterState(true,getResources().getString(R.string.loading_end));
                    }
                    if(layoutManager.loadingDisabled){
                        footerView.setVisibility(View.VISIBLE);
                        footerText.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    }
                }
            });

            // the footer row spans the whole grid width
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // With 2 spans, the footer position returns 2 and fills a row by itself. Every
                    // other position returns 1, so two products share a row.
                    return adapter.isFooterPosition(position) ? layoutManager.getSpanCount() : 1;
                }
            });

            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // A pull only dispatches reload. setLoading is how the spinner is shown or
                    // hidden afterwards.
                    getEventBus().dispatch("reload");
                }
            });

            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View clickedView, RecyclerView.ViewHolder holder, int position) {

                    Intent intent = new Intent(getContext(), ProductionDetailActivity.class);
                    // Three String values are read from the item view's tags under fixed integer
                    // keys. A tag of another type makes the cast throw, and a tag that is not set
                    // gives a null extra.
                    String productPeriodId = (String) clickedView.getTag(98146531);
                    String imagesId = (String) clickedView.getTag(35483546);
                    String textId =(String) clickedView.getTag(84514235);
                    intent.putExtra("productPeriodId", productPeriodId);
                    intent.putExtra("prodImgGroupId", imagesId);
                    intent.putExtra("prodDescGroupId", textId);
                    startActivity(intent);
                }
            });

            // Not stored here; reached through getEventBus().
            new ProductListPresenter(this);
            getEventBus().dispatch("view_init");
        }

        return rootView;
    }
}

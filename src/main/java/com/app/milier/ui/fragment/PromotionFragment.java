/*
 * Shows a vertical list of promotions and opens the tapped one in a web view. onCreateView builds
 * the view once and keeps it in rootView. It wires the list, its divider and its click handler,
 * then creates a PromotionPresenter and dispatches view_init on the fragment's event bus. Data
 * comes back through showPromotions, which hands the new list to the adapter. Each tap starts
 * WebViewActivity with a URL built from the item's tag and records an analytics event with the
 * same values.
 */
package com.app.milier.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.milier.aladdin.R;
import com.app.milier.presenter.PromotionPresenter;
import com.app.milier.view.PromotionView;
import com.app.milier.ui.activity.WebViewActivity;
import com.app.milier.ui.adapter.PromotionRecyclerViewAdapter;
import com.app.milier.ui.adapter.BaseRecyclerAdapter;
import com.app.milier.ui.component.DividerItemDecoration;
import com.app.milier.utils.CallUtil;
import com.analytics.agent.Analytics;
import com.jalmerix.api.bean.PromotionListItemBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PromotionFragment extends BaseFragment implements PromotionView{

    @Bind(R.id.rcv_promotion_list)
    RecyclerView rcvPromotionList;

    /**
     * Cached root view. Once set, later onCreateView calls return it directly and skip inflation,
     * binding, adapter setup and presenter creation, so the list keeps its adapter and listeners.
     */
    private View rootView;

    @Override
    public void showPromotions(List<PromotionListItemBean> promotions) {
        PromotionRecyclerViewAdapter adapter = (PromotionRecyclerViewAdapter)rcvPromotionList.getAdapter();
        adapter.setPromotions(promotions);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.promotion_fragment, container,false);
            ButterKnife.bind(this, rootView);
            fragmentTag = "PromotionFragment";

            rcvPromotionList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            // The adapter starts empty; showPromotions fills it, so the cast there relies on this
            // exact adapter type.
            PromotionRecyclerViewAdapter adapter = new PromotionRecyclerViewAdapter(new ArrayList<PromotionListItemBean>());
            rcvPromotionList.setAdapter(adapter);
            rcvPromotionList.addItemDecoration(new DividerItemDecoration(getContext(), 1, R.drawable.production_grid_divider, false));
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View clickedView, RecyclerView.ViewHolder holder, int position) {
                    // Each item view's tag must hold the page name as a String; any other type
                    // makes this cast throw a ClassCastException.
                    String pageName = (String)clickedView.getTag();
                    Map<String, Object> params = new HashMap<>(1);
                    params.put("page_name", pageName);
                    // The map key page_name matches the {page_name} placeholder in the path
                    // template handed to CallUtil.buildUrl.
                    String webViewUrl = CallUtil.buildUrl("pages/{page_name}", params);
                    Intent intent = new Intent(getContext(), WebViewActivity.class);
                    intent.putExtra("url", webViewUrl);
                    intent.putExtra("title", getString(R.string.promotion_detail));
                    startActivity(intent);

                    // The click is tracked as activity_click after the web view has been started,
                    // carrying both the built URL and the raw page name.
                    HashMap<String, String> eventValueMap = new HashMap<>();
                    eventValueMap.put("url", webViewUrl);
                    eventValueMap.put("link", pageName);
                    Analytics.track(getContext(), "activity_click", eventValueMap);
                }
            });

            // The presenter is created without being stored here; later calls reach it through
            // getEventBus().
            new PromotionPresenter(this);
            getEventBus().dispatch("view_init");
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // view_init is sent again on every resume, after the first one from onCreateView, and
        // showPromotions replaces the list with the fresh one.
        getEventBus().dispatch("view_init");
    }
}

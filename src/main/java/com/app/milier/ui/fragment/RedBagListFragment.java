/*
 * Shows a vertical list of red pocket items that loads more pages as the user scrolls.
 * onCreateView builds the view once: an endless layout manager, an adapter that holds a shared
 * footer view, and a load listener that dispatches loadMore with a page number and switches the
 * footer between loading, end and empty states. A RedBagListPresenter is created with the item
 * type, then view_init is dispatched. Results come back through showRedBags, whose reload flag
 * chooses between replacing and appending data.
 */
package com.app.milier.ui.fragment;

import android.os.Bundle;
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
import com.app.milier.presenter.RedBagListPresenter;
import com.app.milier.view.RedBagView;
import com.app.milier.ui.adapter.RedBagRecycleViewAdapter;
import com.app.milier.ui.component.EndlessLinearLayoutManager;
import com.app.milier.ui.component.GridSpacingItemDecoration;
import com.jalmerix.api.bean.RedPocketBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RedBagListFragment extends BaseFragment implements RedBagView {

    @Bind(R.id.rcv_red_bag_list)
    RecyclerView rcvRedBagList;

    private View rootView;
    private EndlessLinearLayoutManager layoutManager;
    View footerView;
    private View emptyView;
    TextView  footerText;

    /**
     * Passed to both the adapter and the presenter so they work on the same kind of entry; it is
     * fixed at TYPE_NORMAL here.
     */
    private int itemType = RedBagRecycleViewAdapter.TYPE_NORMAL;

    @Override
    public void showRedBags(List<RedPocketBean> redBags, boolean reload){
        RedBagRecycleViewAdapter adapter = (RedBagRecycleViewAdapter)rcvRedBagList.getAdapter();
        // A reload replaces the data, and a null or empty result sets loadingDisabled so the load
        // listener shows the empty view. An append always clears loadingDisabled, even when the
        // appended page is empty.
        if(reload){
            adapter.setData(redBags);
            if(redBags==null||redBags.size()==0){
                layoutManager.loadingDisabled = true;
            }
            else {
                layoutManager.loadingDisabled = false;
            }
        }
        else{
            layoutManager.loadingDisabled = false;
            adapter.appendData(redBags);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.red_bag_list_fragment, container,false);
            ButterKnife.bind(this, rootView);
            fragmentTag = "RedBagListFragment";

            layoutManager = new EndlessLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            rcvRedBagList.setLayoutManager(layoutManager);

            // Inflated against the RecyclerView only for its layout params and not attached. The
            // adapter shows the footer, while this fragment keeps its text and empty child views
            // so it can switch footer states.
            footerView =inflater.inflate(R.layout.load_more_footer_view_component, rcvRedBagList, false);
            footerText = ButterKnife.findById(footerView, R.id.tv_load_more_footer_view);
            emptyView = ButterKnife.findById(footerView, R.id.view_no_content);

            RedBagRecycleViewAdapter adapter = new RedBagRecycleViewAdapter(footerView, itemType,new ArrayList<RedPocketBean>());
            rcvRedBagList.setAdapter(adapter);
            rcvRedBagList.addItemDecoration(new GridSpacingItemDecoration(16, true));

            layoutManager.setLoadListener(new Callbacks.ValueCallback() {
                @Override
                public void onIntResult(int value) {
                    HashMap<String, Object>  data = new HashMap<>();
                    data.put("page", value);
                    getEventBus().dispatchWithData("loadMore", data);

                    // Entering the loading state undoes an earlier empty state: the footer and its
                    // text are shown again and the empty view is hidden.
                    footerView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                    footerText.setVisibility(View.VISIBLE);
                    footerText.setText(R.string.loading_tip);
                }
                @Override
                public void onBoolResult(boolean value) {
                    // A value of true hides the footer. False shows it with the loading_end text.
                    if (value) {
                        footerView.setVisibility(View.GONE);
                    } else {
                        footerView.setVisibility(View.VISIBLE);
                        footerText.setText(R.string.loading_end);
                    }
                    // This check runs after the branch above and overrides it. After an empty
                    // reload, the footer shows only the empty view, with its text hidden.
                    if(layoutManager.loadingDisabled){
                        footerView.setVisibility(View.VISIBLE);
                        footerText.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    }
                }
            });

            // The presenter is not stored here. It is created before view_init is dispatched.
            new RedBagListPresenter(this, itemType);
            getEventBus().dispatch("view_init");
        }

        return rootView;
    }
}

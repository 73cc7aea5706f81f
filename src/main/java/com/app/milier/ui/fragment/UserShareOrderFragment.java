/*
 * Shows one user's share orders in an endlessly scrolling list. onCreateView builds everything
 * once, wiring an EndlessLinearLayoutManager whose load callbacks drive a footer that shows
 * loading text, end text or a no-content view, then creates a ShareOrderListPresenter2 and
 * dispatches view_init. Scrolling dispatches load_more with the page number, and rows arrive
 * through showShareOrders, which replaces or appends them and sets loadingDisabled when a reload
 * is empty. Tapping an image opens PhotoViewActivity.
 */
package com.app.milier.ui.fragment;

import android.content.Intent;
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
import com.app.milier.presenter.ShareOrderListPresenter2;
import com.app.milier.view.ShareOrderView2;
import com.app.milier.ui.activity.PhotoViewActivity;
import com.app.milier.ui.adapter.MyShareOrderRecyclerViewAdapter;
import com.app.milier.ui.adapter.ShareOrderRecyclerViewAdapter;
import com.app.milier.ui.component.EndlessLinearLayoutManager;
import com.jalmerix.api.bean.ShareOrderBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserShareOrderFragment extends BaseFragment implements ShareOrderView2 {
    private int userId;
    private View rootView;
    private View footerView;
    @Bind(R.id.rcv_share_order_list)
    RecyclerView rcvShareOrderList;
    /**
     * Footer children, both found inside footerView; the load callbacks toggle which of them is
     * visible.
     */
    TextView loadMoreText;
    private View noContentView;

    /**
     * Holds loadingDisabled, which showShareOrders writes and onBoolResult reads.
     */
    EndlessLinearLayoutManager layoutManager;


    public UserShareOrderFragment() {
        super();
    }


    @Override
    public void showShareOrders(List<ShareOrderBean> shareOrderList, boolean isReload) {
        // Requires onCreateView to have run; the cast matches the adapter installed there.
        MyShareOrderRecyclerViewAdapter adapter = (MyShareOrderRecyclerViewAdapter)this.rcvShareOrderList.getAdapter();
        if (isReload) {
            // A null or empty reload sets loadingDisabled, so the next onBoolResult shows the
            // no-content view.
            if (shareOrderList == null || shareOrderList.size() == 0) {
                this.layoutManager.loadingDisabled = true;
            } else {
                this.layoutManager.loadingDisabled = false;
            }
            adapter.setOrders(shareOrderList);

        } else {
            // Any append re-enables loading, even when the appended list is empty.
            this.layoutManager.loadingDisabled = false;
            adapter.appendOrders(shareOrderList);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is cached on the instance, so a repeated onCreateView returns it without
        // rebinding or creating a second presenter.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.user_share_order_list_fragment, container, false);

            ButterKnife.bind(this, rootView);

            this.fragmentTag = "UserShareOrderFragment";

            // Read from the hosting activity's intent; 0 when the extra is missing.
            userId = this.getActivity().getIntent().getIntExtra("userId", 0);

            layoutManager = new EndlessLinearLayoutManager(this.getContext(), LinearLayoutManager.VERTICAL, false);
            rcvShareOrderList.setLayoutManager(layoutManager);

            // Inflated against the RecyclerView for layout params but not attached; the adapter
            // receives it as its footer.
            footerView = inflater.inflate(R.layout.load_more_footer_view_component, rcvShareOrderList, false);

            loadMoreText = ButterKnife.findById(footerView, R.id.tv_load_more_footer_view);
            noContentView = ButterKnife.findById(footerView, R.id.view_no_content);
            MyShareOrderRecyclerViewAdapter adapter = new MyShareOrderRecyclerViewAdapter(footerView, new ArrayList<ShareOrderBean>());


            rcvShareOrderList.setAdapter(adapter);

            layoutManager.setLoadListener(new Callbacks.ValueCallback() {
                @Override
                public void onIntResult(int page) {
                    HashMap<String, Object> data = new HashMap<>();
                    data.put("page", page);
                    getEventBus().dispatchWithData("load_more", data);
                    // While a page loads, the footer shows the loading text and hides the
                    // no-content view.
                    noContentView.setVisibility(View.GONE);
                    loadMoreText.setVisibility(View.VISIBLE);
                    footerView.setVisibility(View.VISIBLE);
                    loadMoreText.setText(R.string.loading_tip);
                }

                @Override
                public void onBoolResult(boolean result) {
                    // True hides the footer; false keeps it showing the end text.
                    if (result) {
                        footerView.setVisibility(View.GONE);

                    } else {
                        footerView.setVisibility(View.VISIBLE);
                        loadMoreText.setText(R.string.loading_end);

                    }
                    // Checked last so an empty reload ends with the text hidden and the no-content
                    // view shown, whatever result was.
                    if (layoutManager.loadingDisabled) {
                        footerView.setVisibility(View.VISIBLE);
                        loadMoreText.setVisibility(View.GONE);
                        noContentView.setVisibility(View.VISIBLE);
                    }
                }
            });

            adapter.setImageClickListener(new ShareOrderRecyclerViewAdapter.ImageClickListener() {
                @Override
                public void onImageClick(Bundle param) {
                    Intent intent = new Intent(getContext(), PhotoViewActivity.class);
                    intent.putExtras(param);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
            });

            // Created before view_init is dispatched, so a listener it registers on this
            // fragment's bus during construction receives that event.
            new ShareOrderListPresenter2(this, userId, false);
            getEventBus().dispatch("view_init");

        }
        return rootView;
    }
}

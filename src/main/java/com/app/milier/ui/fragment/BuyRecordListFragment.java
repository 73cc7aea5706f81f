/*
 * Shows the user's buy records in a vertical RecyclerView that loads further pages as the user
 * scrolls, with one footer that switches between a loading tip, an end-of-list note and a
 * no-content view. onCreateView builds the list once, hands the stored user fields to the adapter,
 * creates the presenter and dispatches the first events on the event bus. Results come back
 * through the OrderListView callbacks showOrders and setUserInfo. showOrders keeps a running item
 * count, reports it to an optional ItemCountListener and sets the layout manager's loadingDisabled
 * flag when the first page is empty.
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
import com.app.milier.view.OrderListView;
import com.app.milier.presenter.UserOrderListPresenter;
import com.app.milier.ui.adapter.BuyRecordRecyclerViewAdapter;
import com.app.milier.ui.component.EndlessLinearLayoutManager;
import com.app.milier.ui.component.GridSpacingItemDecoration;
import com.jalmerix.api.bean.UserOrderBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Paged list of the user's buy records; the owner sets whose list it is through setUserInfo and can
 * hear of count changes through an ItemCountListener.
 */
public class BuyRecordListFragment extends BaseFragment implements OrderListView {

    @Bind(R.id.rcv_buy_record_list) RecyclerView rcvBuyRecordList;

    /**
     * The same footer view is handed to the adapter in createAdapter and changed by the load
     * listener; both footerText and noContentView are looked up inside it.
     */
    View footerView;

    TextView footerText;

    private View rootView;

    private View noContentView;

    private ItemCountListener itemCountListener;

    private EndlessLinearLayoutManager layoutManager;

    protected String avatarId;

    protected int userId;

    protected String userName;

    protected boolean isSelf = true;

    /**
     * Running total of orders shown: it is reset on an init page and grows with each appended
     * page, and it is the value ItemCountListener receives.
     */
    private int itemCount = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept across calls, so inflating, binding, building the adapter, creating the
        // presenter and the first dispatches run only once per fragment instance; later calls
        // return the same view.
        if(rootView == null) {
            rootView = inflater.inflate(R.layout.buy_record_list_fragment, container, false);
            ButterKnife.bind(this, rootView);
            fragmentTag = "BuyRecordListFragment";
            layoutManager = new EndlessLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            rcvBuyRecordList.setLayoutManager(layoutManager);

            footerView = inflater.inflate(R.layout.load_more_footer_view_component, rcvBuyRecordList, false);
            footerText = (TextView) ButterKnife.findById(footerView, R.id.tv_load_more_footer_view);
            noContentView = ButterKnife.findById(footerView, R.id.view_no_content);

            final BuyRecordRecyclerViewAdapter adapter = createAdapter();
            // The filter must be passed before setAdapter so the first bind already sees it; later
            // changes arrive through setUserInfo.
            adapter.setUserInfo(userId, userName, avatarId);
            rcvBuyRecordList.setAdapter(adapter);
            rcvBuyRecordList.addItemDecoration(new GridSpacingItemDecoration(8, true));

            // onIntResult receives the page to load, dispatches it as loadMore and shows the
            // loading tip in the footer; onBoolResult then sets the footer's final state.
            layoutManager.setLoadListener(new Callbacks.ValueCallback() {
                @Override
                public void onIntResult(int result) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("page", result);
                    getEventBus().dispatchWithData("loadMore", params);
                    footerView.setVisibility(View.VISIBLE);
                    noContentView.setVisibility(View.GONE);
                    footerText.setVisibility(View.VISIBLE);
                    footerText.setText(R.string.loading_tip);
                }

                @Override
                public void onBoolResult(boolean b) {
                    // A true value hides the footer and false keeps it visible with the
                    // end-of-list text; the loadingDisabled check below runs last, so an empty
                    // list overrides either case.
                    if(b) {
                        footerView.setVisibility(View.GONE);
                    } else {
                        footerView.setVisibility(View.VISIBLE);
                        footerText.setText(R.string.loading_end);
                    }
                    // empty list: show the "no content" footer instead
                    if(layoutManager.loadingDisabled) {
                        footerView.setVisibility(View.VISIBLE);
                        footerText.setVisibility(View.GONE);
                        noContentView.setVisibility(View.VISIBLE);
                    }
                }
            });
            // The returned presenter is not stored here; the later getEventBus calls depend on
            // it.
            createLoader();

            // User info is requested only when no user id was given (0: the signed-in user).
            if(userId == 0) {
                getEventBus().dispatch("get_user_info");
            }
            getEventBus().dispatch("view_init");
        }
        return rootView;
    }

    /**
     * All four values are stored, but only the first three reach the adapter; isSelf and userId
     * are read by createLoader, which runs once in onCreateView, so the presenter only gets the
     * values set before the view is created.
     */
    @Override
    public void setUserInfo(int userId, String userName, String avatarId, boolean isSelf) {
        this.userId = userId;
        this.userName = userName;
        this.avatarId = avatarId;
        this.isSelf = isSelf;
        if(rcvBuyRecordList != null && rcvBuyRecordList.getAdapter() != null) {
            ((BuyRecordRecyclerViewAdapter)rcvBuyRecordList.getAdapter()).setUserInfo(userId, userName, this.avatarId);
        }
    }

    public void setItemCountListener(ItemCountListener itemCountListener) {
        this.itemCountListener = itemCountListener;
    }

    @Override
    public void setLoading(boolean loading) {

    }

    @Override
    public void showOrders(List<UserOrderBean> orderBeans, boolean init) {
        // Example: an init page of 10 orders sets itemCount to 10; appending 5 more makes it 15,
        // and the listener is told 15. An init page that is empty or null sets loadingDisabled,
        // which makes onBoolResult show the no-content view.
        BuyRecordRecyclerViewAdapter adapter = (BuyRecordRecyclerViewAdapter) rcvBuyRecordList.getAdapter();
        if(init) {
            adapter.setOrders(orderBeans);
            // A null list on init counts as zero orders.
            itemCount = orderBeans == null ? 0 : orderBeans.size();
            if(orderBeans == null || orderBeans.size() == 0) {
                layoutManager.loadingDisabled = true;
            } else {
                layoutManager.loadingDisabled = false;
            }
        } else {
            // The append path calls size() on the list without a null check, so it needs a
            // non-null list; any appended page turns loading back on.
            layoutManager.loadingDisabled = false;
            adapter.appendOrders(orderBeans);
            itemCount += orderBeans.size();
        }
        if(itemCountListener != null) {
            itemCountListener.onItemCountChanged(itemCount);
        }
    }

    /**
     * Package-private and non-final, so a subclass in this package can supply another adapter; the
     * footer is passed in so the adapter and the load listener work on the same view.
     */
    BuyRecordRecyclerViewAdapter createAdapter() {
        return new BuyRecordRecyclerViewAdapter(footerView, new ArrayList<UserOrderBean>(), 1);
    }

    /**
     * The presenter gets userId and isSelf as values at this point; later setUserInfo calls do not
     * reach it through this constructor.
     */
    UserOrderListPresenter createLoader() {
        return new UserOrderListPresenter(this, 1, userId, isSelf);
    }

    /**
     * Called from showOrders after every init or appended page with the running total, not with
     * the size of the last page.
     */
    public static interface ItemCountListener {
        public void onItemCountChanged(int itemCount);
    }
}

/*
 * Shows a pull-to-refresh list of notifications, acting as the AdListView for an AdListPresenter.
 * onCreate sets up the list with a header, a footer and a divider, then creates the presenter and
 * dispatches "view_init". A swipe dispatches "reload". Results arrive through showNotifications,
 * and setLoading drives the refresh spinner.
 */
package com.app.milier.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.milier.aladdin.R;
import com.app.milier.view.AdListView;
import com.app.milier.model.NotificationBean;
import com.app.milier.presenter.AdListPresenter;
import com.app.milier.refresh.CustomSwipeRefreshLayout;
import com.app.milier.ui.adapter.NotificationRecyclerViewAdapter;
import com.app.milier.ui.component.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NotificationActivity extends BaseActivity implements AdListView {

    private View headerView;
    private View footerView;

    @Bind(R.id.btn_action_back)
    View btnActionBack;
    /**
     * 通知列表相关
     */
    @Bind(R.id.swipe_layout_notification)
    CustomSwipeRefreshLayout swipeRefreshLayout;

    @Bind(R.id.rcv_notification_list)
    RecyclerView rcvNotificationList;

    @Override
    public void showNotifications(List<NotificationBean> notifications) {
        // The cast depends on the adapter set in onCreate; each call replaces the whole list
        // rather than appending to it.
        NotificationRecyclerViewAdapter adapter = (NotificationRecyclerViewAdapter) rcvNotificationList.getAdapter();
        adapter.setNotifications(notifications);
    }

    @Override
    public void setLoading(boolean isRefreshing) {
        // SwipeRefreshLayout keeps spinning after a swipe until this is called with false.
        swipeRefreshLayout.setRefreshing(isRefreshing);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification_activity);
        ButterKnife.bind(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rcvNotificationList.setLayoutManager(layoutManager);

        // Header and footer are inflated against the list without being attached, so the adapter
        // can place them as items.
        headerView = LayoutInflater.from(this).inflate(R.layout.notification_list_header_component, rcvNotificationList, false);

        footerView = LayoutInflater.from(this).inflate(R.layout.load_more_footer_view_component, rcvNotificationList, false);

        NotificationRecyclerViewAdapter adapter = new NotificationRecyclerViewAdapter(headerView, footerView , new ArrayList<NotificationBean>());

        rcvNotificationList.setAdapter(adapter);

        DividerItemDecoration divider = new DividerItemDecoration(getContext(), 1, R.drawable.production_grid_divider, false);
        rcvNotificationList.addItemDecoration(divider);

        btnActionBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe only dispatches "reload"; the spinner it starts stops when
                // setLoading(false) is called.
                getEventManager().dispatch("reload");
            }
        });

        // The presenter is created before view_init is dispatched and receives this activity as
        // its view.
        new AdListPresenter(this);
        getEventManager().dispatch("view_init");
    }
}

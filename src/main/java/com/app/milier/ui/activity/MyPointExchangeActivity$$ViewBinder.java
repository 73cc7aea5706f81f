/*
 * Binds MyPointExchangeActivity's back button, swipe-refresh layout and product list by id. The
 * back button is stored as a plain View without a cast, and the other two are cast to their field
 * types. unbind clears all three fields. bind registers no listeners, so the activity attaches
 * them itself.
 */
package com.app.milier.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.app.milier.aladdin.R;
import com.app.milier.refresh.CustomSwipeRefreshLayout;

public class MyPointExchangeActivity$$ViewBinder<T extends com.app.milier.ui.activity.MyPointExchangeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_action_back, "field 'btnActionBack'");
    target.btnActionBack = view;
    view = finder.findRequiredView(source, R.id.swipe_layout_point_exchange, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_layout_point_exchange, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rcv_point_exchange, "field 'rcvPointProduct'");
    target.rcvPointProduct = finder.castView(view, R.id.rcv_point_exchange, "field 'rcvPointProduct'");
  }

  @Override public void unbind(T target) {
    target.btnActionBack = null;
    target.swipeRefreshLayout = null;
    target.rcvPointProduct = null;
  }
}

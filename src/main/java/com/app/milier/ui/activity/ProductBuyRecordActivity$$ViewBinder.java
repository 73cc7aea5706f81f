/*
 * Binds the three views of the buy-record screen onto the activity's fields by resource id and
 * clears them again on unbind. findRequiredView fails with the quoted field description when a
 * view is missing, and castView fails when the found view is not of the field's type.
 */
package com.app.milier.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.app.milier.aladdin.R;
import com.app.milier.refresh.CustomSwipeRefreshLayout;

public class ProductBuyRecordActivity$$ViewBinder<T extends ProductBuyRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.rcvBuyRecordList = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rcv_bug_record_list, "field 'rcvBuyRecordList'"), R.id.rcv_bug_record_list, "field 'rcvBuyRecordList'");
    target.btnActionBack = (View) finder.findRequiredView(source, R.id.btn_action_back, "field 'btnActionBack'");
    target.swipeRefreshLayout = (CustomSwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipe_layout_buy_record, "field 'swipeRefreshLayout'"), R.id.swipe_layout_buy_record, "field 'swipeRefreshLayout'");
  }

  /**
   * Nulling the fields drops the activity's references to its views once it is unbound.
   */
  @Override public void unbind(T target) {
    target.rcvBuyRecordList = null;
    target.btnActionBack = null;
    target.swipeRefreshLayout = null;
  }
}

/*
 * Binds the buy record list view from a layout into a BuyRecordListFragment: bind finds
 * rcv_buy_record_list as a required view and casts it into rcvBuyRecordList, and unbind sets that
 * field back to null.
 */
package com.app.milier.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.app.milier.aladdin.R;

public class BuyRecordListFragment$$ViewBinder<T extends BuyRecordListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rcv_buy_record_list, "field 'rcvBuyRecordList'");
    target.rcvBuyRecordList = finder.castView(view, R.id.rcv_buy_record_list, "field 'rcvBuyRecordList'");
  }

  @Override public void unbind(T target) {
    target.rcvBuyRecordList = null;
  }
}

/*
 * Binds UserShareOrderFragment's RecyclerView for ButterKnife: bind finds the required view with
 * id rcv_share_order_list in source and casts it into rcvShareOrderList, failing if the layout
 * lacks it; unbind sets the field back to null.
 */
package com.app.milier.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.app.milier.aladdin.R;

public class UserShareOrderFragment$$ViewBinder<T extends UserShareOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rcv_share_order_list, "field 'rcvShareOrderList'");
    target.rcvShareOrderList = finder.castView(view, R.id.rcv_share_order_list, "field 'rcvShareOrderList'");
  }

  @Override public void unbind(T target) {
    target.rcvShareOrderList = null;
  }
}

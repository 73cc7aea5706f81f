/*
 * Binds the fragment's list field to the RecyclerView with id rcv_red_bag_list inside the given
 * source, and sets that field back to null on unbind so the fragment no longer holds the view.
 */
package com.app.milier.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.app.milier.aladdin.R;

public class RedBagListFragment$$ViewBinder<T extends RedBagListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rcv_red_bag_list, "field 'rcvRedBagList'");
    target.rcvRedBagList = finder.castView(view, R.id.rcv_red_bag_list, "field 'rcvRedBagList'");
  }

  @Override public void unbind(T target) {
    target.rcvRedBagList = null;
  }
}

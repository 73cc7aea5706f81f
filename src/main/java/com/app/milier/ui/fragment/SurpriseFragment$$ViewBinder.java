/*
 * Binds the fragment's swipe refresh layout and product RecyclerView to their views by id within
 * the given source. unbind sets both fields back to null so the fragment no longer holds either
 * view.
 */
package com.app.milier.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.app.milier.aladdin.R;
import com.app.milier.refresh.CustomSwipeRefreshLayout;

public class SurpriseFragment$$ViewBinder<T extends SurpriseFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, and its message names the field given in the
    // last argument.
    view = finder.findRequiredView(source, R.id.swipe_layout_surprise_view, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_layout_surprise_view, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rcv_surprise_list, "field 'rcvSurpriseList'");
    target.rcvSurpriseList = finder.castView(view, R.id.rcv_surprise_list, "field 'rcvSurpriseList'");
  }

  @Override public void unbind(T target) {
    target.swipeRefreshLayout = null;
    target.rcvSurpriseList = null;
  }
}

/*
 * Wires four views of the home layout into a HomeFragment through ButterKnife's finder. bind looks
 * up each id as a required view, so a layout that lacks one fails with a message naming the field,
 * and then casts the view to the field's type. unbind sets the same four fields back to null, so
 * the fragment no longer holds those views once they are unbound.
 */
package com.app.milier.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.app.milier.aladdin.R;
import com.app.milier.refresh.CustomSwipeRefreshLayout;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.swipe_layout_home_view, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_layout_home_view, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rcv_production_list, "field 'rcvProductionList'");
    target.rcvProductionList = finder.castView(view, R.id.rcv_production_list, "field 'rcvProductionList'");
    view = finder.findRequiredView(source, R.id.img_help, "field 'helpImg'");
    target.helpImg = finder.castView(view, R.id.img_help, "field 'helpImg'");
  }

  @Override public void unbind(T target) {
    target.titleBar = null;
    target.swipeRefreshLayout = null;
    target.rcvProductionList = null;
    target.helpImg = null;
  }
}

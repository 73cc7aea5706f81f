/*
 * Binds RechargeCenterActivity's RecyclerView field from the given source and attaches a debounced
 * click listener that calls onActionBack to the back button. unbind clears only the RecyclerView
 * field.
 */
package com.app.milier.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.milier.aladdin.R;

public class RechargeCenterActivity$$ViewBinder<T extends RechargeCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rcv_recharge_center, "field 'rcvRechargeCenter'");
    target.rcvRechargeCenter = finder.castView(view, R.id.rcv_recharge_center, "field 'rcvRechargeCenter'");
    // The back button is looked up only for its listener, so it has no field to clear.
    view = finder.findRequiredView(source, R.id.btn_action_back, "method 'onActionBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onActionBack();
      }
    });
  }

  @Override public void unbind(T target) {
    target.rcvRechargeCenter = null;
  }
}

/*
 * Binds the share-order activity's list view and back button once its layout is inflated, and
 * clears the list reference on unbind.
 */
package com.app.milier.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.milier.aladdin.R;

public class MyShareOrderActivity$$ViewBinder<T extends com.app.milier.ui.activity.MyShareOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  @SuppressWarnings("UnnecessaryLocalVariable")
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is missing, so the layout must
    // contain this list.
    view = finder.findRequiredView(source, R.id.rcv_share_order_list, "field 'rcvShareOrderList'");
    target.rcvShareOrderList = finder.castView(view, R.id.rcv_share_order_list, "field 'rcvShareOrderList'");
    view = finder.findRequiredView(source, R.id.btn_action_back, "method 'onActionBack'");
    // The debouncing listener sends back-button taps to the activity's onActionBack, which calls
    // finish.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          final View p0
        ) {
          target.onActionBack();
        }
      });
  }

  @Override
  public void unbind(final T target) {
    // Only the list field is cleared here; the back button's listener stays attached to its view.
    target.rcvShareOrderList = null;
  }
}

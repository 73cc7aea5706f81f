/*
 * Binds the win-record screen's views once its layout is set: the list view is required and cast
 * into the activity's field, and the back button gets a debouncing click listener that calls the
 * activity's back handler.
 */
package com.app.milier.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.milier.aladdin.R;

public class WinRecordActivity$$ViewBinder<T extends com.app.milier.ui.activity.WinRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rcv_win_record, "field 'rcvWinRecord'");
    target.rcvWinRecord = finder.castView(view, R.id.rcv_win_record, "field 'rcvWinRecord'");
    view = finder.findRequiredView(source, R.id.btn_action_back, "method 'onActionBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onActionBack();
        }
      });
  }

  @Override public void unbind(T target) {
    // Only the list field is cleared; the back button's listener was never stored in a field, so
    // there is nothing more to null.
    target.rcvWinRecord = null;
  }
}

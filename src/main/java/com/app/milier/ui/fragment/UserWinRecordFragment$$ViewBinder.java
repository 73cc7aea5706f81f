/*
 * Binds UserWinRecordFragment's RecyclerView for ButterKnife: bind finds the required view
 * rcv_win_record in source and casts it into rcvWinRecord, failing if absent; unbind nulls the
 * field again.
 */
package com.app.milier.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.app.milier.aladdin.R;

public class UserWinRecordFragment$$ViewBinder<T extends UserWinRecordFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rcv_win_record, "field 'rcvWinRecord'");
    target.rcvWinRecord = finder.castView(view, R.id.rcv_win_record, "field 'rcvWinRecord'");
  }

  @Override public void unbind(T target) {
    target.rcvWinRecord = null;
  }
}

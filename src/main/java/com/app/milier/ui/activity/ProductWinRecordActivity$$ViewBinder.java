/*
 * Binds the win-record RecyclerView and back button by id onto the activity, failing with the
 * field description when a required view is missing or mistyped. Unbind clears both fields so the
 * activity stops holding its views.
 */
package com.app.milier.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.app.milier.aladdin.R;

public class ProductWinRecordActivity$$ViewBinder<T extends ProductWinRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.rcvWinRecordList = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rcv_win_record_list, "field 'rcvWinRecordList'"), R.id.rcv_win_record_list, "field 'rcvWinRecordList'");
    target.btnActionBack = (View) finder.findRequiredView(source, R.id.btn_action_back, "field 'btnActionBack'");
  }

  @Override public void unbind(T target) {
    target.rcvWinRecordList = null;
    target.btnActionBack = null;
  }
}

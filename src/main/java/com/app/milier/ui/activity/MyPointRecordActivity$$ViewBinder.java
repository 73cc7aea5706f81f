/*
 * Binds MyPointRecordActivity's back button, exchange button, point total, record list and
 * how-to-use entry by id. The back button and how-to-use entry are stored as plain Views, and the
 * other three are cast to their field types. unbind clears all five fields, and all listeners are
 * left to the activity.
 */
package com.app.milier.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.milier.aladdin.R;

public class MyPointRecordActivity$$ViewBinder<T extends com.app.milier.ui.activity.MyPointRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when an id is missing from the inflated layout and names the field
    // in its message, so a mismatched layout fails at bind time.
    view = finder.findRequiredView(source, R.id.btn_action_back, "field 'btnActionBack'");
    target.btnActionBack = view;
    view = finder.findRequiredView(source, R.id.exchange_button, "field 'myExchangeButton'");
    target.myExchangeButton = finder.castView(view, R.id.exchange_button, "field 'myExchangeButton'");
    view = finder.findRequiredView(source, R.id.my_point, "field 'myPointTextView'");
    target.myPointTextView = finder.castView(view, R.id.my_point, "field 'myPointTextView'");
    view = finder.findRequiredView(source, R.id.my_point_record, "field 'rcvPointRecord'");
    target.rcvPointRecord = finder.castView(view, R.id.my_point_record, "field 'rcvPointRecord'");
    view = finder.findRequiredView(source, R.id.how_to_use, "field 'howToUseView'");
    target.howToUseView = view;
  }

  @Override public void unbind(T target) {
    target.btnActionBack = null;
    target.myExchangeButton = null;
    target.myPointTextView = null;
    target.rcvPointRecord = null;
    target.howToUseView = null;
  }
}

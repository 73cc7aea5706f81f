/*
 * Connects a point-record row's views to a MyPointRecordItemViewHolder. bind finds the value,
 * content, date and time ids in source as required views and casts each one to TextView, so an id
 * that is missing stops binding instead of leaving a field null.
 */
package com.app.milier.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.milier.aladdin.R;

public class MyPointRecordRecyclerViewAdapter$MyPointRecordItemViewHolder$$ViewBinder<T extends MyPointRecordRecyclerViewAdapter.MyPointRecordItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.point_value, "field 'pointValueTv'");
    target.pointValueTv = finder.<TextView>castView(view, R.id.point_value, "field 'pointValueTv'");
    view = finder.findRequiredView(source, R.id.point_content, "field 'pointContentTv'");
    target.pointContentTv = finder.<TextView>castView(view, R.id.point_content, "field 'pointContentTv'");
    view = finder.findRequiredView(source, R.id.point_date, "field 'pointDateTv'");
    target.pointDateTv = finder.<TextView>castView(view, R.id.point_date, "field 'pointDateTv'");
    view = finder.findRequiredView(source, R.id.point_time, "field 'pointTimeTv'");
    target.pointTimeTv = finder.<TextView>castView(view, R.id.point_time, "field 'pointTimeTv'");
  }

  @Override
  public void unbind(T target) {
    target.pointValueTv = null;
    target.pointContentTv = null;
    target.pointDateTv = null;
    target.pointTimeTv = null;
  }
}

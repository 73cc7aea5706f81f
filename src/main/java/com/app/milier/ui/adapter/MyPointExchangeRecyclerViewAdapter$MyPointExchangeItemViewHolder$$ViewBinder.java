/*
 * Connects a point-product row's views to a MyPointExchangeItemViewHolder. bind looks up the
 * cover, title and value ids in source as required views and casts each one to its field's type,
 * so an id that is missing stops binding rather than leaving a field null.
 */
package com.app.milier.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.milier.aladdin.R;
import com.app.milier.ui.component.SquaredImageView;

public class MyPointExchangeRecyclerViewAdapter$MyPointExchangeItemViewHolder$$ViewBinder<T extends MyPointExchangeRecyclerViewAdapter.MyPointExchangeItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.point_product_cover, "field 'mCover'");
    target.mCover = finder.<SquaredImageView>castView(view, R.id.point_product_cover, "field 'mCover'");
    view = finder.findRequiredView(source, R.id.point_product_title, "field 'mTitle'");
    target.mTitle = finder.<TextView>castView(view, R.id.point_product_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.point_product_value, "field 'mValue'");
    target.mValue = finder.<TextView>castView(view, R.id.point_product_value, "field 'mValue'");
  }

  @Override
  public void unbind(T target) {
    target.mCover = null;
    target.mTitle = null;
    target.mValue = null;
  }
}

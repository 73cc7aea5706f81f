/*
 * Connects a share-order row's views to a MyShareOrderItemViewHolder. bind finds the period,
 * product name, gallery, content, label and time ids in source as required views and casts each
 * one to its field's type: TextView, Gallery or ImageView. A missing id therefore stops binding
 * instead of leaving a field null.
 */
package com.app.milier.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.milier.aladdin.R;
import com.app.milier.ui.component.Gallery;

public class MyShareOrderRecyclerViewAdapter$MyShareOrderItemViewHolder$$ViewBinder<T extends MyShareOrderRecyclerViewAdapter.MyShareOrderItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_period, "field 'tvPeriod'");
    target.tvPeriod = finder.<TextView>castView(view, R.id.tv_period, "field 'tvPeriod'");
    view = finder.findRequiredView(source, R.id.tv_product_name, "field 'tvProdName'");
    target.tvProdName = finder.<TextView>castView(view, R.id.tv_product_name, "field 'tvProdName'");
    view = finder.findRequiredView(source, R.id.gallery, "field 'gallery'");
    target.gallery = finder.<Gallery>castView(view, R.id.gallery, "field 'gallery'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.<TextView>castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.img_label, "field 'imgLabel'");
    target.imgLabel = finder.<ImageView>castView(view, R.id.img_label, "field 'imgLabel'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.<TextView>castView(view, R.id.tv_time, "field 'tvTime'");
  }

  @Override
  public void unbind(T target) {
    target.tvPeriod = null;
    target.tvProdName = null;
    target.gallery = null;
    target.tvContent = null;
    target.imgLabel = null;
    target.tvTime = null;
  }
}

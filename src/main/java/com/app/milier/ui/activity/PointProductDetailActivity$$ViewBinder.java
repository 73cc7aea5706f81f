/*
 * Links PointProductDetailActivity's title, cover and back-button fields to views looked up by id;
 * unbind nulls all three. Each id is required, and a missing one makes the lookup throw with the
 * quoted field description.
 */
package com.app.milier.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.milier.aladdin.R;

public class PointProductDetailActivity$$ViewBinder<T extends PointProductDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.point_product_title, "field 'pointProductTitle'");
    target.pointProductTitle = finder.castView(view, R.id.point_product_title, "field 'pointProductTitle'");
    view = finder.findRequiredView(source, R.id.point_product_cover, "field 'pointProductCover'");
    target.pointProductCover = finder.castView(view, R.id.point_product_cover, "field 'pointProductCover'");
    view = finder.findRequiredView(source, R.id.btn_action_back, "field 'btnActionBack'");
    // btnActionBack is a plain View, so it is assigned without a cast; the activity sets its click
    // handling.
    target.btnActionBack = view;
  }

  @Override public void unbind(T target) {
    target.pointProductTitle = null;
    target.pointProductCover = null;
    target.btnActionBack = null;
  }
}

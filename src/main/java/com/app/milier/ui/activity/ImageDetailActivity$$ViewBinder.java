/*
 * Connects ImageDetailActivity's five view fields to its layout: bind finds each required view by
 * id and stores it in its field, and unbind sets all five back to null.
 */
package com.app.milier.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.app.milier.aladdin.R;

public class ImageDetailActivity$$ViewBinder<T extends ImageDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_action_back, "field 'btnActionBack'");
    // btnActionBack is declared as View, so it needs no cast; the other four are cast to their
    // declared types.
    target.btnActionBack = view;
    view = finder.findRequiredView(source, R.id.viewpager_image_detail, "field 'viewPagerImageDetail'");
    target.viewPagerImageDetail = finder.castView(view, R.id.viewpager_image_detail, "field 'viewPagerImageDetail'");
    view = finder.findRequiredView(source, R.id.viewpager_image_detail_indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.viewpager_image_detail_indicator, "field 'indicator'");
    // castView fails with the quoted field description if the view found under btn_praise is not
    // of the field's type.
    view = finder.findRequiredView(source, R.id.btn_praise, "field 'praiseButton'");
    target.praiseButton = finder.castView(view, R.id.btn_praise, "field 'praiseButton'");
    view = finder.findRequiredView(source, R.id.tv_create_time, "field 'createTimeTv'");
    target.createTimeTv = finder.castView(view, R.id.tv_create_time, "field 'createTimeTv'");
  }

  @Override public void unbind(T target) {
    target.btnActionBack = null;
    target.viewPagerImageDetail = null;
    target.indicator = null;
    target.praiseButton = null;
    target.createTimeTv = null;
  }
}

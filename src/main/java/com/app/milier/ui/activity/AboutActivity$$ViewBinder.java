/*
 * Looks up five required views by id and stores them in an AboutActivity's fields, then clears
 * those fields on unbind. When a layout lacks one of these ids, findRequiredView fails with the
 * quoted field description.
 */
package com.app.milier.ui.activity;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.app.milier.aladdin.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ViewBinder<T> {
  @Override public void bind(Finder finder, T target, Object source) {
    target.btnActionBack = finder.findRequiredView(source, R.id.btn_action_back, "field 'btnActionBack'");
    target.itemKnowProduct = finder.findRequiredView(source, R.id.about_item_know_product, "field 'itemKnowProduct'");
    target.contentKnowProduct = finder.findRequiredView(source, R.id.about_content_know_product, "field 'contentKnowProduct'");
    target.serviceItemView = finder.findRequiredView(source, R.id.service_item, "field 'serviceItemView'");
    target.serviceContentView = finder.findRequiredView(source, R.id.service_content, "field 'serviceContentView'");
  }

  /**
   * Nulls every field that bind set, so the activity no longer holds its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.btnActionBack = null;
    target.itemKnowProduct = null;
    target.contentKnowProduct = null;
    target.serviceItemView = null;
    target.serviceContentView = null;
  }
}

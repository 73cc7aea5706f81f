/*
 * Binds the six PhoneChargeTabItem fields of PhoneFlowFragment to their layout views through
 * ButterKnife and sets them back to null on unbind.
 */
package com.app.milier.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.app.milier.aladdin.R;

public class PhoneFlowFragment$$ViewBinder<T extends PhoneFlowFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is looked up in source by its phone_charge_item id and cast to the field's type.
   * findRequiredView fails, naming the quoted field, when the id is missing from the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.phone_charge_item_11, "field 'item11'");
    target.item11 = finder.castView(view, R.id.phone_charge_item_11, "field 'item11'");
    view = finder.findRequiredView(source, R.id.phone_charge_item_12, "field 'item12'");
    target.item12 = finder.castView(view, R.id.phone_charge_item_12, "field 'item12'");
    view = finder.findRequiredView(source, R.id.phone_charge_item_13, "field 'item13'");
    target.item13 = finder.castView(view, R.id.phone_charge_item_13, "field 'item13'");
    view = finder.findRequiredView(source, R.id.phone_charge_item_14, "field 'item14'");
    target.item14 = finder.castView(view, R.id.phone_charge_item_14, "field 'item14'");
    view = finder.findRequiredView(source, R.id.phone_charge_item_15, "field 'item15'");
    target.item15 = finder.castView(view, R.id.phone_charge_item_15, "field 'item15'");
    view = finder.findRequiredView(source, R.id.phone_charge_item_16, "field 'item16'");
    target.item16 = finder.castView(view, R.id.phone_charge_item_16, "field 'item16'");
  }

  /**
   * Nulls every bound field, so the fragment keeps no references to views after unbinding.
   */
  @Override public void unbind(T target) {
    target.item11 = null;
    target.item12 = null;
    target.item13 = null;
    target.item14 = null;
    target.item15 = null;
    target.item16 = null;
  }
}

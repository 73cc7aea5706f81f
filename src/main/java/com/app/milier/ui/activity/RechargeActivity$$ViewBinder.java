/*
 * Assigns RechargeActivity's back button, its eight amount items and its submit button from the
 * given source through ButterKnife's Finder, and nulls them all in unbind. Each view is required,
 * so a layout lacking any of these ids stops binding. Typed fields go through castView, while
 * btnActionBack, a plain View, is assigned directly. No listeners are attached here;
 * RechargeActivity registers its own click handling in onCreate.
 */
package com.app.milier.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.app.milier.aladdin.R;

public class RechargeActivity$$ViewBinder<T extends RechargeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_action_back, "field 'btnActionBack'");
    target.btnActionBack = view;
    // Ids item_charge_1 through item_charge_8 fill chargeItem1 through chargeItem8 in order;
    // RechargeActivity adds these fields to its list in the same order and turns the list index
    // into a price.
    view = finder.findRequiredView(source, R.id.item_charge_1, "field 'chargeItem1'");
    target.chargeItem1 = finder.castView(view, R.id.item_charge_1, "field 'chargeItem1'");
    view = finder.findRequiredView(source, R.id.item_charge_2, "field 'chargeItem2'");
    target.chargeItem2 = finder.castView(view, R.id.item_charge_2, "field 'chargeItem2'");
    view = finder.findRequiredView(source, R.id.item_charge_3, "field 'chargeItem3'");
    target.chargeItem3 = finder.castView(view, R.id.item_charge_3, "field 'chargeItem3'");
    view = finder.findRequiredView(source, R.id.item_charge_4, "field 'chargeItem4'");
    target.chargeItem4 = finder.castView(view, R.id.item_charge_4, "field 'chargeItem4'");
    view = finder.findRequiredView(source, R.id.item_charge_5, "field 'chargeItem5'");
    target.chargeItem5 = finder.castView(view, R.id.item_charge_5, "field 'chargeItem5'");
    view = finder.findRequiredView(source, R.id.item_charge_6, "field 'chargeItem6'");
    target.chargeItem6 = finder.castView(view, R.id.item_charge_6, "field 'chargeItem6'");
    view = finder.findRequiredView(source, R.id.item_charge_7, "field 'chargeItem7'");
    target.chargeItem7 = finder.castView(view, R.id.item_charge_7, "field 'chargeItem7'");
    view = finder.findRequiredView(source, R.id.item_charge_8, "field 'chargeItem8'");
    target.chargeItem8 = finder.castView(view, R.id.item_charge_8, "field 'chargeItem8'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'submitBtn'");
    target.submitBtn = finder.castView(view, R.id.btn_submit, "field 'submitBtn'");
  }

  /**
   * All ten fields are cleared, but the listeners set in onCreate stay on the views, and the
   * activity's chargeItems list still holds the eight items.
   */
  @Override public void unbind(T target) {
    target.btnActionBack = null;
    target.chargeItem1 = null;
    target.chargeItem2 = null;
    target.chargeItem3 = null;
    target.chargeItem4 = null;
    target.chargeItem5 = null;
    target.chargeItem6 = null;
    target.chargeItem7 = null;
    target.chargeItem8 = null;
    target.submitBtn = null;
  }
}

/*
 * Binds the single item_recharge view of a recharge amount row to the holder's
 * newRechargeAmountSelectorItem field, casting it to that field's type, and nulls the field on
 * unbind.
 */
package com.app.milier.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.app.milier.aladdin.R;

public class RechargePointAdapter$RechargePointViewHolder$$ViewBinder<T extends RechargePointAdapter.RechargePointViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_recharge, "field 'newRechargeAmountSelectorItem'");
    target.newRechargeAmountSelectorItem = finder.castView(view, R.id.item_recharge, "field 'newRechargeAmountSelectorItem'");
  }

  @Override public void unbind(T target) {
    target.newRechargeAmountSelectorItem = null;
  }
}

/*
 * Connects the four @Bind fields of NewRechargeAmountSelectorItem to views of the inflated
 * new_recharge_item layout. bind finds each id in the source, fails if it is absent, and casts the
 * view to the field's type: two FrameLayouts and two TextViews. unbind sets all four fields back
 * to null, so the item drops its view references.
 */
package com.app.milier.ui.component;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.milier.aladdin.R;

public class NewRechargeAmountSelectorItem$$ViewBinder<T extends NewRechargeAmountSelectorItem> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.value_background, "field 'valueBackground'");
    target.valueBackground = finder.castView(view, R.id.value_background, "field 'valueBackground'");
    view = finder.findRequiredView(source, R.id.tv_value, "field 'valueTv'");
    target.valueTv = finder.castView(view, R.id.tv_value, "field 'valueTv'");
    view = finder.findRequiredView(source, R.id.discount_background, "field 'discountBackground'");
    target.discountBackground = finder.castView(view, R.id.discount_background, "field 'discountBackground'");
    view = finder.findRequiredView(source, R.id.tv_discount, "field 'diacountTv'");
    target.diacountTv = finder.castView(view, R.id.tv_discount, "field 'diacountTv'");
  }

  @Override
  public void unbind(T target) {
    target.valueBackground = null;
    target.valueTv = null;
    target.discountBackground = null;
    target.diacountTv = null;
  }
}

/*
 * Connects the order-detail layout to the activity: bind stores eight required views in the
 * target's fields, casting each to its declared type, and attaches a click handler to the back
 * button that calls the target's onActionBack; unbind clears the eight fields.
 */
package com.app.milier.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.milier.aladdin.R;

public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_avatar, "field 'avatarImage'");
    target.avatarImage = finder.castView(view, R.id.image_avatar, "field 'avatarImage'");
    view = finder.findRequiredView(source, R.id.tv_user_nickname, "field 'nickNameTv'");
    target.nickNameTv = finder.castView(view, R.id.tv_user_nickname, "field 'nickNameTv'");
    view = finder.findRequiredView(source, R.id.tv_user_id, "field 'userIdTv'");
    target.userIdTv = finder.castView(view, R.id.tv_user_id, "field 'userIdTv'");
    view = finder.findRequiredView(source, R.id.tv_product_name, "field 'productNameTv'");
    target.productNameTv = finder.castView(view, R.id.tv_product_name, "field 'productNameTv'");
    view = finder.findRequiredView(source, R.id.tv_buy_time, "field 'buyTimeTv'");
    target.buyTimeTv = finder.castView(view, R.id.tv_buy_time, "field 'buyTimeTv'");
    view = finder.findRequiredView(source, R.id.tv_price_total, "field 'priceTotalTv'");
    target.priceTotalTv = finder.castView(view, R.id.tv_price_total, "field 'priceTotalTv'");
    view = finder.findRequiredView(source, R.id.tv_discount_value, "field 'discountValueTv'");
    target.discountValueTv = finder.castView(view, R.id.tv_discount_value, "field 'discountValueTv'");
    view = finder.findRequiredView(source, R.id.tv_due, "field 'dueTv'");
    target.dueTv = finder.castView(view, R.id.tv_due, "field 'dueTv'");
    // The back button has no field; it is looked up only to attach the listener.
    // DebouncingOnClickListener forwards a click to doClick, which calls onActionBack, and
    // ButterKnife uses it to drop repeated clicks arriving together.
    view = finder.findRequiredView(source, R.id.btn_action_back, "method 'onActionBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onActionBack();
      }
    });
  }

  /**
   * Only the eight view fields are reset; the back button's listener stays on the view.
   */
  @Override
  public void unbind(T target) {
    target.avatarImage = null;
    target.nickNameTv = null;
    target.userIdTv = null;
    target.productNameTv = null;
    target.buyTimeTv = null;
    target.priceTotalTv = null;
    target.discountValueTv = null;
    target.dueTv = null;
  }
}

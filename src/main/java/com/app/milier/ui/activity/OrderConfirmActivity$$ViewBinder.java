/*
 * Connects the order-confirmation layout to the activity's view fields. bind looks up each of
 * eighteen required views by resource id in the given source and stores it in the matching field
 * of the target, casting it first when the field is narrower than View; unbind sets those same
 * eighteen fields back to null. The quoted text passed with each lookup names the field, so
 * ButterKnife's error for an absent or mistyped view says which field failed.
 */
package com.app.milier.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.milier.aladdin.R;
import com.app.milier.refresh.CustomSwipeRefreshLayout;
import com.app.milier.ui.component.RechargeAmountSelectorItem;

public class OrderConfirmActivity$$ViewBinder<T extends OrderConfirmActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through the Finder, so the same code serves any source the Finder can search;
   * the view local is reused for every field and means nothing after the method returns.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // btnActionBack and okBtn are declared as plain View, so their results are assigned without
    // castView; every other field goes through castView against its declared type.
    view = finder.findRequiredView(source, R.id.btn_action_back, "field 'btnActionBack'");
    target.btnActionBack = view;
    view = finder.findRequiredView(source, R.id.swipe_layout_order_product, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_layout_order_product, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.tv_all_value, "field 'allValueTv'");
    target.allValueTv = finder.castView(view, R.id.tv_all_value, "field 'allValueTv'");
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'okBtn'");
    target.okBtn = view;
    view = finder.findRequiredView(source, R.id.product_cover, "field 'productCover'");
    target.productCover = finder.castView(view, R.id.product_cover, "field 'productCover'");
    view = finder.findRequiredView(source, R.id.tv_product_title, "field 'productTitleTv'");
    target.productTitleTv = finder.castView(view, R.id.tv_product_title, "field 'productTitleTv'");
    view = finder.findRequiredView(source, R.id.product_detail_item_progressbar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.product_detail_item_progressbar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.tv_product_need_time, "field 'productNeedTimeTv'");
    target.productNeedTimeTv = finder.castView(view, R.id.tv_product_need_time, "field 'productNeedTimeTv'");
    view = finder.findRequiredView(source, R.id.tv_product_left_time, "field 'productLeftTimeTv'");
    target.productLeftTimeTv = finder.castView(view, R.id.tv_product_left_time, "field 'productLeftTimeTv'");
    view = finder.findRequiredView(source, R.id.tv_buy_person_time, "field 'tvPersonTime'");
    target.tvPersonTime = finder.castView(view, R.id.tv_buy_person_time, "field 'tvPersonTime'");
    // The eight charge selectors are bound to item_charge_1 through item_charge_8 in turn; the
    // activity lists them in this same order, and list position decides the amount each one stands
    // for.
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
  }

  /**
   * Clears every field bind set, dropping the activity's references to the views; it does not
   * remove any listener the activity attached to them.
   */
  @Override
  public void unbind(T target) {
    target.btnActionBack = null;
    target.swipeRefreshLayout = null;
    target.allValueTv = null;
    target.okBtn = null;
    target.productCover = null;
    target.productTitleTv = null;
    target.progressBar = null;
    target.productNeedTimeTv = null;
    target.productLeftTimeTv = null;
    target.tvPersonTime = null;
    target.chargeItem1 = null;
    target.chargeItem2 = null;
    target.chargeItem3 = null;
    target.chargeItem4 = null;
    target.chargeItem5 = null;
    target.chargeItem6 = null;
    target.chargeItem7 = null;
    target.chargeItem8 = null;
  }
}

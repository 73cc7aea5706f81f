/*
 * Binds the shopping cart screen's views into the fields of a ShoppingCarActivity (or a subclass)
 * and clears them again. bind looks up each view by resource id in the given source and stores it,
 * casting it to the field's declared type where that type is narrower than View. unbind sets the
 * same twelve fields back to null. ButterKnife.bind(this) in the activity's onCreate leads to bind
 * after setContentView, so the layout must already hold every id listed here.
 */
package com.app.milier.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.milier.aladdin.R;
import com.app.milier.refresh.CustomSwipeRefreshLayout;
import com.app.milier.ui.component.MyCheckBox;

public class ShoppingCarActivity$$ViewBinder<T extends ShoppingCarActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source. The quoted field name only feeds
    // that error message, so it should match the field it describes.
    view = finder.findRequiredView(source, R.id.swipe_layout_shopping_car, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_layout_shopping_car, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rcv_shopping_car, "field 'rcvShoppingCar'");
    target.rcvShoppingCar = finder.castView(view, R.id.rcv_shopping_car, "field 'rcvShoppingCar'");
    view = finder.findRequiredView(source, R.id.btn_edit_mode, "field 'btnEditMode'");
    // The edit-mode button, both mode frames and the root view are declared as plain View, so they
    // are stored without a cast.
    target.btnEditMode = view;
    view = finder.findRequiredView(source, R.id.tv_btn_edit_mode, "field 'tvBtnEditMode'");
    target.tvBtnEditMode = finder.castView(view, R.id.tv_btn_edit_mode, "field 'tvBtnEditMode'");
    view = finder.findRequiredView(source, R.id.frame_normal_mode, "field 'frameNormalMode'");
    target.frameNormalMode = view;
    view = finder.findRequiredView(source, R.id.frame_edit_mode, "field 'frameEditMode'");
    target.frameEditMode = view;
    view = finder.findRequiredView(source, R.id.tv_btn_settlement, "field 'tvBtnSettlement'");
    target.tvBtnSettlement = finder.castView(view, R.id.tv_btn_settlement, "field 'tvBtnSettlement'");
    view = finder.findRequiredView(source, R.id.btn_select_all, "field 'btnSellectAll'");
    target.btnSellectAll = finder.castView(view, R.id.btn_select_all, "field 'btnSellectAll'");
    view = finder.findRequiredView(source, R.id.tv_selected_item_tip, "field 'tvSelectedItemTip'");
    target.tvSelectedItemTip = finder.castView(view, R.id.tv_selected_item_tip, "field 'tvSelectedItemTip'");
    view = finder.findRequiredView(source, R.id.tv_num_product, "field 'tvNumProduct'");
    target.tvNumProduct = finder.castView(view, R.id.tv_num_product, "field 'tvNumProduct'");
    view = finder.findRequiredView(source, R.id.tv_all_value, "field 'tvAllValue'");
    target.tvAllValue = finder.castView(view, R.id.tv_all_value, "field 'tvAllValue'");
    view = finder.findRequiredView(source, R.id.shopping_car_root_view, "field 'rootView'");
    target.rootView = view;
  }

  /**
   * Nulling every bound field drops the activity's view references. After this, any method call
   * through these fields in the activity would throw a NullPointerException.
   */
  @Override public void unbind(T target) {
    target.swipeRefreshLayout = null;
    target.rcvShoppingCar = null;
    target.btnEditMode = null;
    target.tvBtnEditMode = null;
    target.frameNormalMode = null;
    target.frameEditMode = null;
    target.tvBtnSettlement = null;
    target.btnSellectAll = null;
    target.tvSelectedItemTip = null;
    target.tvNumProduct = null;
    target.tvAllValue = null;
    target.rootView = null;
  }
}

/*
 * Binds the detail screen's fixed views to the target activity's fields and releases them again.
 * bind looks each id up in source through ButterKnife's Finder, which raises an error when a
 * required id is absent from the layout. Each result goes into the matching field, with typed
 * fields narrowed first. unbind sets the same sixteen fields back to null, so any field added to
 * bind also needs a line in unbind.
 */
package com.app.milier.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.app.milier.aladdin.R;

public class ProductionDetailActivity$$ViewBinder<T extends ProductionDetailActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup; each found view is copied into its field
    // before the next lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.btn_action_back, "field 'btnActionBack'");
    target.btnActionBack = view;
    view = finder.findRequiredView(source, R.id.swipe_layout_production_detail, "field 'swipeRefreshLayout'");
    // castView narrows the found View to the field's declared type, here the custom swipe layout.
    // Fields declared as plain View skip this step. The quoted text names the field in the error
    // message.
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_layout_production_detail, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rcv_buy_record_list, "field 'buyRecordListRcv'");
    target.buyRecordListRcv = finder.castView(view, R.id.rcv_buy_record_list, "field 'buyRecordListRcv'");
    view = finder.findRequiredView(source, R.id.btn_raider, "field 'btnRaider'");
    target.btnRaider = view;
    view = finder.findRequiredView(source, R.id.popup_window, "field 'popupWindow'");
    target.popupWindow = view;
    view = finder.findRequiredView(source, R.id.btn_close_popup_window, "field 'btnClosePopupWindow'");
    target.btnClosePopupWindow = view;
    view = finder.findRequiredView(source, R.id.popup_window_bg, "field 'popupWindowBg'");
    target.popupWindowBg = view;
    view = finder.findRequiredView(source, R.id.btn_conform_add_to_shopping_car, "field 'btnConfirmAddToShoppingCar'");
    target.btnConfirmAddToShoppingCar = view;
    view = finder.findRequiredView(source, R.id.btn_conform_raider, "field 'btnConfirmRaider'");
    target.btnConfirmRaider = view;
    view = finder.findRequiredView(source, R.id.remove_button, "field 'productRemoveButton'");
    target.productRemoveButton = finder.castView(view, R.id.remove_button, "field 'productRemoveButton'");
    view = finder.findRequiredView(source, R.id.add_button, "field 'productAddButton'");
    target.productAddButton = finder.castView(view, R.id.add_button, "field 'productAddButton'");
    view = finder.findRequiredView(source, R.id.edit_tv_buy_person_time, "field 'personTimeTv'");
    target.personTimeTv = finder.castView(view, R.id.edit_tv_buy_person_time, "field 'personTimeTv'");
    view = finder.findRequiredView(source, R.id.btn_action_home, "field 'goBackToHomeTab'");
    target.goBackToHomeTab = view;
    view = finder.findRequiredView(source, R.id.view_product_available, "field 'productAvailableView'");
    target.productAvailableView = view;
    view = finder.findRequiredView(source, R.id.view_product_not_available, "field 'productNotAvailableView'");
    target.productNotAvailableView = view;
    view = finder.findRequiredView(source, R.id.tv_go_to_next, "field 'goToNextTv'");
    target.goToNextTv = finder.castView(view, R.id.tv_go_to_next, "field 'goToNextTv'");
  }

  @Override
  public void unbind(T target) {
    target.btnActionBack = null;
    target.swipeRefreshLayout = null;
    target.buyRecordListRcv = null;
    target.btnRaider = null;
    target.popupWindow = null;
    target.btnClosePopupWindow = null;
    target.popupWindowBg = null;
    target.btnConfirmAddToShoppingCar = null;
    target.btnConfirmRaider = null;
    target.productRemoveButton = null;
    target.productAddButton = null;
    target.personTimeTv = null;
    target.goBackToHomeTab = null;
    target.productAvailableView = null;
    target.productNotAvailableView = null;
    target.goToNextTv = null;
  }
}

/*
 * Connects ShipInfoActivity's fields to views in its layout. bind finds each required view by id
 * and casts it to the field's declared type; the shipping-info container stays a plain View. It
 * also attaches a debouncing click listener to the back button that calls onActionBack. unbind
 * nulls the twelve fields set in bind. The back button is never held in a field, so unbind has
 * nothing to clear for it.
 */
package com.app.milier.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.milier.aladdin.R;

public class ShipInfoActivity$$ViewBinder<T extends ShipInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when an id is missing from the bound
    // layout, so each of these ids must exist there.
    view = finder.findRequiredView(source, R.id.img_ship_status, "field 'imgShipStatus'");
    target.imgShipStatus = finder.castView(view, R.id.img_ship_status, "field 'imgShipStatus'");
    view = finder.findRequiredView(source, R.id.win_record_item_product_cover, "field 'productCover'");
    target.productCover = finder.castView(view, R.id.win_record_item_product_cover, "field 'productCover'");
    view = finder.findRequiredView(source, R.id.win_record_item_product_name, "field 'productName'");
    target.productName = finder.castView(view, R.id.win_record_item_product_name, "field 'productName'");
    view = finder.findRequiredView(source, R.id.tv_ship_name, "field 'shipName'");
    target.shipName = finder.castView(view, R.id.tv_ship_name, "field 'shipName'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.tv_phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'address'");
    target.address = finder.castView(view, R.id.tv_address, "field 'address'");
    view = finder.findRequiredView(source, R.id.list_view_ship_info, "field 'listViewShipInfo'");
    target.listViewShipInfo = finder.castView(view, R.id.list_view_ship_info, "field 'listViewShipInfo'");
    view = finder.findRequiredView(source, R.id.win_record_item_winner_number, "field 'luckyNumber'");
    target.luckyNumber = finder.castView(view, R.id.win_record_item_winner_number, "field 'luckyNumber'");
    view = finder.findRequiredView(source, R.id.btn_confirm_ship_address, "field 'btnConfirmAddress'");
    target.btnConfirmAddress = finder.castView(view, R.id.btn_confirm_ship_address, "field 'btnConfirmAddress'");
    view = finder.findRequiredView(source, R.id.btn_confirm_receive, "field 'btnConfirmReceive'");
    target.btnConfirmReceive = finder.castView(view, R.id.btn_confirm_receive, "field 'btnConfirmReceive'");
    view = finder.findRequiredView(source, R.id.btn_change_address, "field 'changeAddresButton'");
    target.changeAddresButton = finder.castView(view, R.id.btn_change_address, "field 'changeAddresButton'");
    view = finder.findRequiredView(source, R.id.view_shipping_info, "field 'shipppingInfo'");
    // This container is the only field kept as a plain View, so no cast is needed.
    target.shipppingInfo = view;
    // The back button has no field; it is looked up only to receive the click handler, and the
    // "method 'onActionBack'" string names the target in a failure message.
    view = finder.findRequiredView(source, R.id.btn_action_back, "method 'onActionBack'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // rapid taps call onActionBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onActionBack();
      }
    });
  }

  @Override public void unbind(T target) {
    target.imgShipStatus = null;
    target.productCover = null;
    target.productName = null;
    target.shipName = null;
    target.phone = null;
    target.address = null;
    target.listViewShipInfo = null;
    target.luckyNumber = null;
    target.btnConfirmAddress = null;
    target.btnConfirmReceive = null;
    target.changeAddresButton = null;
    target.shipppingInfo = null;
  }
}

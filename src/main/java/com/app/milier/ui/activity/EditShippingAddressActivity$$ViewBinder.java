/*
 * Connects EditShippingAddressActivity's views to its layout. bind finds seven required views in
 * source. It casts the six address text fields to their declared type and stores the complete
 * button as a plain View. It also gives the back button a debouncing listener that calls
 * onActionBack. unbind clears all seven fields.
 */
package com.app.milier.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.milier.aladdin.R;

public class EditShippingAddressActivity$$ViewBinder<T extends EditShippingAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.address_item_name, "field 'addressItemName'");
    target.addressItemName = finder.castView(view, R.id.address_item_name, "field 'addressItemName'");
    view = finder.findRequiredView(source, R.id.address_item_phone, "field 'addressItemPhone'");
    target.addressItemPhone = finder.castView(view, R.id.address_item_phone, "field 'addressItemPhone'");
    view = finder.findRequiredView(source, R.id.address_item_detail, "field 'addressItemDetail'");
    target.addressItemDetail = finder.castView(view, R.id.address_item_detail, "field 'addressItemDetail'");
    // btnComplete is declared as View, so no cast is made and any view type with this id is
    // accepted.
    view = finder.findRequiredView(source, R.id.btn_complete, "field 'btnComplete'");
    target.btnComplete = view;
    view = finder.findRequiredView(source, R.id.address_item_postcode, "field 'addressItemPostcode'");
    target.addressItemPostcode = finder.castView(view, R.id.address_item_postcode, "field 'addressItemPostcode'");
    view = finder.findRequiredView(source, R.id.address_item_province, "field 'addressItemProvince'");
    target.addressItemProvince = finder.castView(view, R.id.address_item_province, "field 'addressItemProvince'");
    view = finder.findRequiredView(source, R.id.address_item_city, "field 'addressItemCity'");
    target.addressItemCity = finder.castView(view, R.id.address_item_city, "field 'addressItemCity'");
    view = finder.findRequiredView(source, R.id.btn_action_back, "method 'onActionBack'");
    // The back handler is only a listener and not a field, so unbind has nothing to clear for it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onActionBack();
      }
    });
  }

  @Override public void unbind(T target) {
    target.addressItemName = null;
    target.addressItemPhone = null;
    target.addressItemDetail = null;
    target.btnComplete = null;
    target.addressItemPostcode = null;
    target.addressItemProvince = null;
    target.addressItemCity = null;
  }
}

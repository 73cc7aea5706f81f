/*
 * Wires a shipping-address row's views into its holder. bind finds each child by id in the source
 * view, casts it to the holder field's type where needed, and stores it. unbind clears the same
 * seven fields.
 */
package com.app.milier.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.app.milier.aladdin.R;

public class ShippingAddressRecyclerViewAdapter$ShippingAddressItemViewHolder$$ViewBinder<T extends ShippingAddressRecyclerViewAdapter.ShippingAddressItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the layout has no view with
    // this id, so a missing child is reported at bind time instead of surfacing later as a null
    // field.
    view = finder.findRequiredView(source, R.id.address_item_name, "field 'name'");
    target.name = finder.castView(view, R.id.address_item_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.address_item_phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.address_item_phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.address_item_default_label, "field 'defaultLabel'");
    // defaultLabel, btnEdit and btnRemove are declared as plain View, so they are assigned without
    // a cast.
    target.defaultLabel = view;
    view = finder.findRequiredView(source, R.id.address_item_detail, "field 'detail'");
    target.detail = finder.castView(view, R.id.address_item_detail, "field 'detail'");
    view = finder.findRequiredView(source, R.id.address_item_checkbox, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.address_item_checkbox, "field 'checkBox'");
    view = finder.findRequiredView(source, R.id.address_item_btn_edit, "field 'btnEdit'");
    target.btnEdit = view;
    view = finder.findRequiredView(source, R.id.address_item_btn_remove, "field 'btnRemove'");
    target.btnRemove = view;
  }

  /**
   * Nulling every field lets the holder drop its references to the row's views.
   */
  @Override public void unbind(T target) {
    target.name = null;
    target.phone = null;
    target.defaultLabel = null;
    target.detail = null;
    target.checkBox = null;
    target.btnEdit = null;
    target.btnRemove = null;
  }
}

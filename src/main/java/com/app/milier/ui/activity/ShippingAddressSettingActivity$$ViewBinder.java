/*
 * Binds the address list screen. The RecyclerView field is cast to its type, the add button stays
 * a plain View, and the back button, which has no field, gets a debouncing listener that calls
 * onActionBack. unbind clears only the two fields.
 */
package com.app.milier.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.milier.aladdin.R;

public class ShippingAddressSettingActivity$$ViewBinder<T extends ShippingAddressSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rcv_address_list, "field 'rcvAddressList'");
    target.rcvAddressList = finder.castView(view, R.id.rcv_address_list, "field 'rcvAddressList'");
    view = finder.findRequiredView(source, R.id.btn_add_shipping_address, "field 'btnAddShippingAddress'");
    target.btnAddShippingAddress = view;
    view = finder.findRequiredView(source, R.id.btn_action_back, "method 'onActionBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onActionBack();
      }
    });
  }

  @Override public void unbind(T target) {
    target.rcvAddressList = null;
    target.btnAddShippingAddress = null;
  }
}

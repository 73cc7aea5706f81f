/*
 * Connects PhoneChargeActivity's view fields to the views in its inflated layout, and later
 * disconnects them. bind looks up each required view by id, casts it to the field's type and
 * assigns it. The back button is not stored; it only gets a debouncing click listener that calls
 * onActionBack. unbind nulls the seven fields that bind assigned, so it is meant to be called
 * after bind; the back button's listener stays on the view.
 */
package com.app.milier.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.milier.aladdin.R;

public class PhoneChargeActivity$$ViewBinder<T extends PhoneChargeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, using the quoted description, when the id is absent, so every id
    // here must exist in the layout held by source.
    view = finder.findRequiredView(source, R.id.auto_tv_input_num, "field 'input_num'");
    target.input_num = finder.castView(view, R.id.auto_tv_input_num, "field 'input_num'");
    view = finder.findRequiredView(source, R.id.btn_delete_or_contacts, "field 'deleteOrContactsBtn'");
    target.deleteOrContactsBtn = finder.castView(view, R.id.btn_delete_or_contacts, "field 'deleteOrContactsBtn'");
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'okBtn'");
    // okBtn is declared as a plain View, so the lookup result is assigned without a cast.
    target.okBtn = view;
    view = finder.findRequiredView(source, R.id.tv_phone_num_type, "field 'phoneNumType'");
    target.phoneNumType = finder.castView(view, R.id.tv_phone_num_type, "field 'phoneNumType'");
    view = finder.findRequiredView(source, R.id.tv_all_value, "field 'allValueTv'");
    target.allValueTv = finder.castView(view, R.id.tv_all_value, "field 'allValueTv'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewpager_charge_tab, "field 'chargeViewPager'");
    target.chargeViewPager = finder.castView(view, R.id.viewpager_charge_tab, "field 'chargeViewPager'");
    view = finder.findRequiredView(source, R.id.btn_action_back, "method 'onActionBack'");
    // DebouncingOnClickListener ignores clicks that follow too quickly after one it has just
    // handled, so a fast double tap calls onActionBack only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onActionBack();
        }
      });
  }

  @Override public void unbind(T target) {
    target.input_num = null;
    target.deleteOrContactsBtn = null;
    target.okBtn = null;
    target.phoneNumType = null;
    target.allValueTv = null;
    target.tabLayout = null;
    target.chargeViewPager = null;
  }
}

/*
 * Connects SignUpActivity to its inflated layout. bind looks up each required view by id, stores
 * it in the matching package-visible field, and sends back-button clicks to onActionBack through a
 * debouncing listener; unbind clears the same seven fields. findRequiredView fails during bind
 * when an id is missing, and castView also checks that the view fits the field's declared type.
 */
package com.app.milier.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.milier.aladdin.R;

public class SignUpActivity$$ViewBinder<T extends com.app.milier.ui.activity.SignUpActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.etPhone = finder.castView((View) finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'"), R.id.et_phone, "field 'etPhone'");
    target.etPassword = finder.castView((View) finder.findRequiredView(source, R.id.et_password, "field 'etPassword'"), R.id.et_password, "field 'etPassword'");
    target.etCode = finder.castView((View) finder.findRequiredView(source, R.id.et_code, "field 'etCode'"), R.id.et_code, "field 'etCode'");
    target.btnGetCode = finder.castView((View) finder.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode'"), R.id.btn_get_code, "field 'btnGetCode'");
    target.btnSubmit = finder.castView((View) finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit'"), R.id.btn_submit, "field 'btnSubmit'");
    // btnCancel and serviceItem are plain View fields, so they are assigned with a cast and skip
    // the castView type check.
    target.btnCancel = (View) finder.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel'");
    target.serviceItem = (View) finder.findRequiredView(source, R.id.view_service_item, "field 'serviceItem'");
    // The back button is not stored in a field; only its click listener refers to it, and unbind
    // leaves that listener in place.
    View view = (View) finder.findRequiredView(source, R.id.btn_action_back, "method 'onActionBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionBack();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.etPhone = null;
    target.etPassword = null;
    target.etCode = null;
    target.btnGetCode = null;
    target.btnSubmit = null;
    target.btnCancel = null;
    target.serviceItem = null;
  }
}

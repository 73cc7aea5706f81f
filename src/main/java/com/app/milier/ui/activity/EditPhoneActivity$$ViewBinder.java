/*
 * Connects EditPhoneActivity's views to its layout. bind looks up five required views in source,
 * casts each to its field's declared type and stores it on the target. It then gives the back
 * button a debouncing listener that calls onActionBack. unbind nulls the five fields but leaves
 * that listener in place.
 */
package com.app.milier.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.milier.aladdin.R;

public class EditPhoneActivity$$ViewBinder<T extends EditPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode'");
    // castView checks the found view against the field's type, Button here, and fails with the
    // quoted field name if the types do not match.
    target.btnGetCode = finder.castView(view, R.id.btn_get_code, "field 'btnGetCode'");
    view = finder.findRequiredView(source, R.id.ed_new_phone_num, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.ed_new_phone_num, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.btn_save, "field 'saveButton'");
    target.saveButton = finder.castView(view, R.id.btn_save, "field 'saveButton'");
    view = finder.findRequiredView(source, R.id.ed_code, "field 'edCode'");
    target.edCode = finder.castView(view, R.id.ed_code, "field 'edCode'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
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
    target.btnGetCode = null;
    target.etPhone = null;
    target.saveButton = null;
    target.edCode = null;
    target.tvTitle = null;
  }
}

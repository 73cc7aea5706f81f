/*
 * Connects ForgetPasswordActivity to its layout: bind looks up each required view by id, casts it
 * into the matching field and wires the back button to onActionBack, while unbind sets the five
 * fields back to null.
 */
package com.app.milier.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.milier.aladdin.R;

public class ForgetPasswordActivity$$ViewBinder<T extends ForgetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ed_phone_num, "field 'edPhoneNum'");
    target.edPhoneNum = finder.castView(view, R.id.ed_phone_num, "field 'edPhoneNum'");
    view = finder.findRequiredView(source, R.id.ed_code, "field 'edCoed'");
    target.edCoed = finder.castView(view, R.id.ed_code, "field 'edCoed'");
    view = finder.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode'");
    target.btnGetCode = finder.castView(view, R.id.btn_get_code, "field 'btnGetCode'");
    view = finder.findRequiredView(source, R.id.ed_new_password, "field 'edNewPassword'");
    target.edNewPassword = finder.castView(view, R.id.ed_new_password, "field 'edNewPassword'");
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit'");
    target.btnCommit = finder.castView(view, R.id.btn_commit, "field 'btnCommit'");
    // The back button is not kept in a field; only a click listener is attached to it, which is
    // why unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_action_back, "method 'onActionBack'");
    // DebouncingOnClickListener passes a click on to doClick only when it is not a rapid repeat,
    // so a double tap calls onActionBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionBack();
      }
    });
  }

  @Override public void unbind(T target) {
    target.edPhoneNum = null;
    target.edCoed = null;
    target.btnGetCode = null;
    target.edNewPassword = null;
    target.btnCommit = null;
  }
}

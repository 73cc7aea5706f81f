/*
 * Binds ModifyPasswordActivity's three password fields and next button by id, casting each to its
 * field type. Back-button clicks go through a debouncing listener to onActionBack. unbind clears
 * the four view fields but leaves the back-button listener attached to its view.
 */
package com.app.milier.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.app.milier.aladdin.R;

public class ModifyPasswordActivity$$ViewBinder<T extends com.app.milier.ui.activity.ModifyPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ed_old_password, "field 'oldPasswordEd'");
    target.oldPasswordEd = finder.castView(view, R.id.ed_old_password, "field 'oldPasswordEd'");
    view = finder.findRequiredView(source, R.id.ed_new_password, "field 'newPasswordEd'");
    target.newPasswordEd = finder.castView(view, R.id.ed_new_password, "field 'newPasswordEd'");
    view = finder.findRequiredView(source, R.id.ed_confirm_password, "field 'confirmPasswordEd'");
    target.confirmPasswordEd = finder.castView(view, R.id.ed_confirm_password, "field 'confirmPasswordEd'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'nextButton'");
    target.nextButton = finder.castView(view, R.id.btn_next, "field 'nextButton'");
    view = finder.findRequiredView(source, R.id.btn_action_back, "method 'onActionBack'");
    // The debouncing listener drops repeated taps that arrive before the main thread runs again,
    // so a quick double tap calls onActionBack once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onActionBack();
        }
      });
  }

  @Override public void unbind(T target) {
    target.oldPasswordEd = null;
    target.newPasswordEd = null;
    target.confirmPasswordEd = null;
    target.nextButton = null;
  }
}

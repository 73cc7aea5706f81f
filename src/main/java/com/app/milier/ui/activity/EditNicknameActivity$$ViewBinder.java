/*
 * Connects EditNicknameActivity's views to its layout. bind looks up each required view in source,
 * stores the save button and the cast nickname field on the target, and wires the back button to
 * onActionBack; unbind clears both fields again.
 */
package com.app.milier.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.milier.aladdin.R;

public class EditNicknameActivity$$ViewBinder<T extends EditNicknameActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_save, "field 'saveBtn'");
    target.saveBtn = view;
    view = finder.findRequiredView(source, R.id.et_nickname, "field 'nicknameEt'");
    target.nicknameEt = finder.castView(view, R.id.et_nickname, "field 'nicknameEt'");
    view = finder.findRequiredView(source, R.id.btn_action_back, "method 'onActionBack'");
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, so a quick double tap calls onActionBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onActionBack();
      }
    });
  }

  @Override public void unbind(T target) {
    target.saveBtn = null;
    target.nicknameEt = null;
  }
}

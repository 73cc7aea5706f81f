/*
 * Binds the update prompt's description text, confirm and cancel buttons and ignore check box into
 * CheckUpdateActivity's fields. findRequiredView throws an error naming the field if a view is
 * missing, and castView narrows each view to TextView, Button or CheckBox. unbind clears the same
 * four fields. No click listeners are attached here, because the activity sets them itself.
 */
package com.app.milier.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.milier.aladdin.R;

// Generated code from Butter Knife. Do not modify!
public class CheckUpdateActivity$$ViewBinder<T extends CheckUpdateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.umeng_update_content, "field 'updateDesTv'");
    target.updateDesTv = finder.castView(view, R.id.umeng_update_content, "field 'updateDesTv'");
    view = finder.findRequiredView(source, R.id.umeng_update_id_ok, "field 'okBtn'");
    target.okBtn = finder.castView(view, R.id.umeng_update_id_ok, "field 'okBtn'");
    view = finder.findRequiredView(source, R.id.umeng_update_id_cancel, "field 'cancelBtn'");
    target.cancelBtn = finder.castView(view, R.id.umeng_update_id_cancel, "field 'cancelBtn'");
    view = finder.findRequiredView(source, R.id.umeng_update_id_check, "field 'ignoreCheckBox'");
    target.ignoreCheckBox = finder.castView(view, R.id.umeng_update_id_check, "field 'ignoreCheckBox'");
  }

  @Override public void unbind(T target) {
    target.updateDesTv = null;
    target.okBtn = null;
    target.cancelBtn = null;
    target.ignoreCheckBox = null;
  }
}

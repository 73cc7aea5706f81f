/*
 * Wires the settings screen's views into SettingActivity's fields. bind looks up each required
 * view by its resource id in the source and assigns it, casting only the version label to
 * TextView. unbind clears the same six fields.
 */
package com.app.milier.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.milier.aladdin.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_action_back, "field 'btnActionBack'");
    target.btnActionBack = view;
    view = finder.findRequiredView(source, R.id.setting_item_about, "field 'itemAbout'");
    target.itemAbout = view;
    view = finder.findRequiredView(source, R.id.setting_item_feedback, "field 'itemFeedback'");
    target.itemFeedback = view;
    view = finder.findRequiredView(source, R.id.btn_sign_out, "field 'btnSignOut'");
    target.btnSignOut = view;
    view = finder.findRequiredView(source, R.id.view_check_update, "field 'checkUpdate'");
    target.checkUpdate = view;
    view = finder.findRequiredView(source, R.id.tv_version, "field 'versionTv'");
    // Only this field is declared narrower than View, so the found view goes through castView
    // before assignment.
    target.versionTv = finder.castView(view, R.id.tv_version, "field 'versionTv'");
  }

  @Override public void unbind(T target) {
    target.btnActionBack = null;
    target.itemAbout = null;
    target.itemFeedback = null;
    target.btnSignOut = null;
    target.checkUpdate = null;
    target.versionTv = null;
  }
}

/*
 * Binds the sign-in screen's views into the fields of a SignInActivity and clears them again. bind
 * finds each required view by id in source, casting it where the field type is narrower than View.
 * It also attaches the back button's click handler, which calls onActionBack on the target. unbind
 * nulls the seven fields.
 */
package com.app.milier.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.milier.aladdin.R;

public class SignInActivity$$ViewBinder<T extends SignInActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_sign_up, "field 'btnSignUp'");
    target.btnSignUp = view;
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.tv_forget_password, "field 'tvForgetPassword'");
    target.tvForgetPassword = finder.castView(view, R.id.tv_forget_password, "field 'tvForgetPassword'");
    view = finder.findRequiredView(source, R.id.image_wechat_login, "field 'weChatLogin'");
    target.weChatLogin = finder.castView(view, R.id.image_wechat_login, "field 'weChatLogin'");
    view = finder.findRequiredView(source, R.id.image_facebook_login, "field 'facebookLogin'");
    target.facebookLogin = finder.castView(view, R.id.image_facebook_login, "field 'facebookLogin'");
    // The back button is looked up only to attach a listener and is kept in no field.
    // DebouncingOnClickListener ignores rapid repeat taps before onActionBack runs.
    view = finder.findRequiredView(source, R.id.btn_action_back, "method 'onActionBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onActionBack();
      }
    });
  }

  /**
   * Only the seven fields are reset here. Once this has run, calls through these fields in the
   * activity would fail.
   */
  @Override public void unbind(T target) {
    target.btnSignUp = null;
    target.btnSubmit = null;
    target.etPhone = null;
    target.etPassword = null;
    target.tvForgetPassword = null;
    target.weChatLogin = null;
    target.facebookLogin = null;
  }
}

/*
 * Binds ProfileSettingActivity's views from the given source through ButterKnife's Finder, assigns
 * each field, and hooks the back button to onActionBack; unbind clears the same fields again. Each
 * lookup uses findRequiredView, so an id missing from the layout stops binding, and the quoted
 * string names the member for that failure message.
 */
package com.app.milier.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.milier.aladdin.R;

public class ProfileSettingActivity$$ViewBinder<T extends ProfileSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView converts the found view to the field's declared type; the four fields declared as
    // plain View are assigned directly without a cast.
    view = finder.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar'");
    target.imgAvatar = finder.castView(view, R.id.img_avatar, "field 'imgAvatar'");
    view = finder.findRequiredView(source, R.id.profile_setting_nickname, "field 'settingItemNickname'");
    target.settingItemNickname = view;
    view = finder.findRequiredView(source, R.id.profile_setting_shipping_address, "field 'settingItemShippingAddress'");
    target.settingItemShippingAddress = view;
    view = finder.findRequiredView(source, R.id.profile_setting_avatar, "field 'settingItemAvatar'");
    target.settingItemAvatar = view;
    view = finder.findRequiredView(source, R.id.btn_sign_out, "field 'btnSignOut'");
    target.btnSignOut = view;
    view = finder.findRequiredView(source, R.id.tv_user_nickname, "field 'userNicknameTv'");
    target.userNicknameTv = finder.castView(view, R.id.tv_user_nickname, "field 'userNicknameTv'");
    // The back button has no field; it is looked up only to attach the listener, which ButterKnife
    // debounces so rapid repeated taps reach onActionBack once.
    view = finder.findRequiredView(source, R.id.btn_action_back, "method 'onActionBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onActionBack();
      }
    });
  }

  /**
   * Only fields are cleared here; the click listener set in bind stays on the back button.
   */
  @Override public void unbind(T target) {
    target.imgAvatar = null;
    target.settingItemNickname = null;
    target.settingItemShippingAddress = null;
    target.settingItemAvatar = null;
    target.btnSignOut = null;
    target.userNicknameTv = null;
  }
}

/*
 * Looks up the VIP screen's back button, banner pager, indicator, submit button and three text
 * views by id, casting each to its field's type. On unbind, the same seven fields are set to null.
 * No click handlers are attached here; the activity sets its own listeners after binding.
 */
package com.app.milier.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.app.milier.aladdin.R;

public class MyVipActivity$$ViewBinder<T extends com.app.milier.ui.activity.MyVipActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  @SuppressWarnings("UnnecessaryLocalVariable")
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_action_back, "field 'btnActionBack'");
    // btnActionBack is a plain View field, so it is assigned without castView.
    target.btnActionBack = view;
    view = finder.findRequiredView(source, R.id.viewpager_my_vip, "field 'viewPager'");
    // castView checks the found view against the field's type and fails with the quoted
    // description on a mismatch, so the layout's view must be an AutoScrollViewPager.
    target.viewPager = finder.castView(view, R.id.viewpager_my_vip, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.viewpager_my_vip_indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.viewpager_my_vip_indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'submitBtn'");
    target.submitBtn = finder.castView(view, R.id.btn_submit, "field 'submitBtn'");
    view = finder.findRequiredView(source, R.id.tv_owner_phone_num, "field 'phoneNumTv'");
    // The three text views bound from here on are filled by the activity's show callbacks.
    target.phoneNumTv = finder.castView(view, R.id.tv_owner_phone_num, "field 'phoneNumTv'");
    view = finder.findRequiredView(source, R.id.tv_vip_action_title, "field 'vipActionTitle'");
    target.vipActionTitle = finder.castView(view, R.id.tv_vip_action_title, "field 'vipActionTitle'");
    view = finder.findRequiredView(source, R.id.tv_vip_expire_time, "field 'vipExpireTimeTv'");
    target.vipExpireTimeTv = finder.castView(view, R.id.tv_vip_expire_time, "field 'vipExpireTimeTv'");
  }

  @Override
  public void unbind(final T target) {
    target.btnActionBack = null;
    target.viewPager = null;
    target.indicator = null;
    target.submitBtn = null;
    target.phoneNumTv = null;
    target.vipActionTitle = null;
    target.vipExpireTimeTv = null;
  }
}

/*
 * Connects OtherUserActivity's view fields and back button to the views of its layout. bind looks
 * up each view by id in the source, casts it to the field's type and stores it on the target, then
 * gives the back button a debouncing click listener that calls onActionBack. unbind later sets the
 * five view fields back to null. bind only works once the layout holding every one of these ids is
 * in place.
 */
package com.app.milier.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.milier.aladdin.R;

public class OtherUserActivity$$ViewBinder<T extends com.app.milier.ui.activity.OtherUserActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is missing, so the layout must
    // contain all five views and the back button.
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewpager_buy_record, "field 'viewPagerBuyRecord'");
    target.viewPagerBuyRecord = finder.castView(view, R.id.viewpager_buy_record, "field 'viewPagerBuyRecord'");
    view = finder.findRequiredView(source, R.id.image_avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.image_avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.tv_user_nickname, "field 'nickNameTv'");
    target.nickNameTv = finder.castView(view, R.id.tv_user_nickname, "field 'nickNameTv'");
    view = finder.findRequiredView(source, R.id.tv_user_id, "field 'userIdTv'");
    target.userIdTv = finder.castView(view, R.id.tv_user_id, "field 'userIdTv'");
    view = finder.findRequiredView(source, R.id.btn_action_back, "method 'onActionBack'");
    // The listener keeps a reference to target, and unbind leaves it on the button, so clicks
    // still reach onActionBack after unbinding.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionBack();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are cleared here; the button's listener is not removed.
    target.tabLayout = null;
    target.viewPagerBuyRecord = null;
    target.avatar = null;
    target.nickNameTv = null;
    target.userIdTv = null;
  }
}

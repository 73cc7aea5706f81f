/*
 * Connects UserWinPopUpActivity to its layout. bind fills the go, close, background and share
 * fields from required views, each type-checked by castView, and unbind clears all four.
 */
package com.app.milier.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.app.milier.aladdin.R;

public class UserWinPopUpActivity$$ViewBinder<T extends com.app.milier.ui.activity.UserWinPopUpActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // No click listeners are set here; the activity attaches its own in onCreate after binding.
    target.goBtn = finder.castView((View) finder.findRequiredView(source, R.id.btn_go_to_win_record, "field 'goBtn'"), R.id.btn_go_to_win_record, "field 'goBtn'");
    target.closeBtn = finder.castView((View) finder.findRequiredView(source, R.id.image_close, "field 'closeBtn'"), R.id.image_close, "field 'closeBtn'");
    target.background = finder.castView((View) finder.findRequiredView(source, R.id.image_background, "field 'background'"), R.id.image_background, "field 'background'");
    target.shareBtn = finder.castView((View) finder.findRequiredView(source, R.id.btn_share, "field 'shareBtn'"), R.id.btn_share, "field 'shareBtn'");
  }

  @Override
  public void unbind(T target) {
    target.goBtn = null;
    target.closeBtn = null;
    target.background = null;
    target.shareBtn = null;
  }
}

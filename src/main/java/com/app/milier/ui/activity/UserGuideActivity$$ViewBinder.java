/*
 * Connects UserGuideActivity to its layout. bind stores the required LinearLayout that holds the
 * guide images and sends debounced back-button clicks to onActionBack; unbind clears that single
 * field.
 */
package com.app.milier.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.milier.aladdin.R;

public class UserGuideActivity$$ViewBinder<T extends com.app.milier.ui.activity.UserGuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // castView checks that the view is a LinearLayout, because the activity adds the images to it
    // as children.
    target.llImgHolder = finder.castView((View) finder.findRequiredView(source, R.id.ll_user_guide_img_holder, "field 'llImgHolder'"), R.id.ll_user_guide_img_holder, "field 'llImgHolder'");
    View view = (View) finder.findRequiredView(source, R.id.btn_action_back, "method 'onActionBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionBack();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.llImgHolder = null;
  }
}

/*
 * Connects FairContentActivity's views to its layout. bind finds the image holder and the
 * go-to-shopping image and casts them to LinearLayout and ImageView. It then attaches a debouncing
 * listener to the back button that calls onActionBack. unbind nulls both fields.
 */
package com.app.milier.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.milier.aladdin.R;

public class FairContentActivity$$ViewBinder<T extends FairContentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name if the layout has no view with this id.
    view = finder.findRequiredView(source, R.id.ll_user_guide_img_holder, "field 'llImgHolder'");
    target.llImgHolder = finder.castView(view, R.id.ll_user_guide_img_holder, "field 'llImgHolder'");
    view = finder.findRequiredView(source, R.id.btn_go_to_shopping, "field 'goToShopping'");
    target.goToShopping = finder.castView(view, R.id.btn_go_to_shopping, "field 'goToShopping'");
    view = finder.findRequiredView(source, R.id.btn_action_back, "method 'onActionBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onActionBack();
      }
    });
  }

  @Override public void unbind(T target) {
    target.llImgHolder = null;
    target.goToShopping = null;
  }
}

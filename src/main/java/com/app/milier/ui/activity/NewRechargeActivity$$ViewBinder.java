/*
 * Binds the recharge screen's list, submit button, discount text and discount container by id.
 * Taps on the back button go through a debouncing listener to the activity's onActionBack. Unbind
 * clears the four view fields but leaves the back button's listener in place.
 */
package com.app.milier.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.milier.aladdin.R;

public class NewRechargeActivity$$ViewBinder<T extends com.app.milier.ui.activity.NewRechargeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  @SuppressWarnings("UnnecessaryLocalVariable")
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rcv_content, "field 'contentRcv'");
    // castView fails with the quoted description if the view found is not the field's RecyclerView
    // type.
    target.contentRcv = finder.castView(view, R.id.rcv_content, "field 'contentRcv'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'submitButton'");
    target.submitButton = finder.castView(view, R.id.btn_submit, "field 'submitButton'");
    view = finder.findRequiredView(source, R.id.tv_discount_info, "field 'discountTv'");
    target.discountTv = finder.castView(view, R.id.tv_discount_info, "field 'discountTv'");
    view = finder.findRequiredView(source, R.id.view_discount, "field 'discountView'");
    // discountView is a plain View assigned without a cast; the activity only toggles its
    // visibility.
    target.discountView = view;
    view = finder.findRequiredView(source, R.id.btn_action_back, "method 'onActionBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          final View p0
        ) {
          // ButterKnife's debouncing listener drops clicks that follow another one too closely, so
          // rapid taps close the screen once.
          target.onActionBack();
        }
      });
  }

  @Override
  public void unbind(final T target) {
    target.contentRcv = null;
    target.submitButton = null;
    target.discountTv = null;
    target.discountView = null;
  }
}

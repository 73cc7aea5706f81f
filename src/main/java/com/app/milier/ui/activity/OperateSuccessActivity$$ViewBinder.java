/*
 * Binds the success screen's finish button and its title and content text views by id, and
 * attaches a debouncing listener that forwards back-button taps to onActionBack. Only the three
 * view fields are cleared on unbind.
 */
package com.app.milier.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.milier.aladdin.R;

public class OperateSuccessActivity$$ViewBinder<T extends com.app.milier.ui.activity.OperateSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  @SuppressWarnings("UnnecessaryLocalVariable")
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_finish, "field 'finishBtn'");
    // castView fails with the quoted description if the view found is not a Button.
    target.finishBtn = finder.castView(view, R.id.btn_finish, "field 'finishBtn'");
    view = finder.findRequiredView(source, R.id.tv_success_title, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.tv_success_title, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'contentTv'");
    target.contentTv = finder.castView(view, R.id.tv_content, "field 'contentTv'");
    // The back button has no field; it is looked up only to attach the click listener.
    view = finder.findRequiredView(source, R.id.btn_action_back, "method 'onActionBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          final View p0
        ) {
          target.onActionBack();
        }
      });
  }

  @Override
  public void unbind(final T target) {
    target.finishBtn = null;
    target.titleTv = null;
    target.contentTv = null;
  }
}

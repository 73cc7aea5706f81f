/*
 * Connects UserMessageActivity to its layout. bind stores the feedback-message and user-guide rows
 * as plain Views and sends debounced back-button clicks to onActionBack; unbind clears both
 * fields.
 */
package com.app.milier.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.milier.aladdin.R;

public class UserMessageActivity$$ViewBinder<T extends com.app.milier.ui.activity.UserMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // These fields are typed View, so there is no castView type check, but bind still fails if
    // either id is missing.
    target.feedbackMsgView = (View) finder.findRequiredView(source, R.id.view_feedback_message, "field 'feedbackMsgView'");
    target.userGuideView = (View) finder.findRequiredView(source, R.id.view_user_guide, "field 'userGuideView'");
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
    target.feedbackMsgView = null;
    target.userGuideView = null;
  }
}

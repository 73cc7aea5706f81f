/*
 * Connects UserFeedbackActivity to its layout. bind fills sendBtn, contentEd and tipContentTv from
 * required, type-checked views and routes back-button clicks through a debouncing listener to
 * onActionBack; unbind nulls those three fields but leaves the listener attached.
 */
package com.app.milier.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.milier.aladdin.R;

public class UserFeedbackActivity$$ViewBinder<T extends com.app.milier.ui.activity.UserFeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.sendBtn = finder.castView((View) finder.findRequiredView(source, R.id.btn_send, "field 'sendBtn'"), R.id.btn_send, "field 'sendBtn'");
    target.contentEd = finder.castView((View) finder.findRequiredView(source, R.id.ed_content, "field 'contentEd'"), R.id.ed_content, "field 'contentEd'");
    target.tipContentTv = finder.castView((View) finder.findRequiredView(source, R.id.tip_content_tv, "field 'tipContentTv'"), R.id.tip_content_tv, "field 'tipContentTv'");
    // The back button is looked up only to attach the listener, and bind fails if its id is
    // missing.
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
    target.sendBtn = null;
    target.contentEd = null;
    target.tipContentTv = null;
  }
}

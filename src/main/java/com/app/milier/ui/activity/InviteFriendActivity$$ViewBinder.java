/*
 * Connects an InviteFriendActivity to its inflated layout. bind looks up the share button and the
 * invite-code text by id, casts them into the activity's fields and sends back-button clicks to
 * onActionBack. unbind clears the two fields.
 */
package com.app.milier.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.milier.aladdin.R;
import com.facebook.share.widget.ShareButton;

public class InviteFriendActivity$$ViewBinder<T extends com.app.milier.ui.activity.InviteFriendActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout, so a layout mismatch fails at
    // bind time and not at first use.
    view = finder.findRequiredView(source, R.id.btn_fb_share, "field 'fbShareBtn'");
    target.fbShareBtn = finder.castView(view, R.id.btn_fb_share, "field 'fbShareBtn'");
    view = finder.findRequiredView(source, R.id.tv_my_code, "field 'myCodeTv'");
    target.myCodeTv = finder.castView(view, R.id.tv_my_code, "field 'myCodeTv'");
    view = finder.findRequiredView(source, R.id.btn_action_back, "method 'onActionBack'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onActionBack();
        }
      });
  }

  @Override public void unbind(T target) {
    target.fbShareBtn = null;
    target.myCodeTv = null;
  }
}

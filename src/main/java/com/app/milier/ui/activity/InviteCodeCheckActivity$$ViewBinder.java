/*
 * Connects InviteCodeCheckActivity to its layout: bind stores the required code editor and next
 * button in their fields and routes back-button clicks to onActionBack, and unbind sets the two
 * fields back to null.
 */
package com.app.milier.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.milier.aladdin.R;

public class InviteCodeCheckActivity$$ViewBinder<T extends InviteCodeCheckActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ed_invite_code, "field 'inviteCodeEd'");
    target.inviteCodeEd = finder.castView(view, R.id.ed_invite_code, "field 'inviteCodeEd'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'nextBtn'");
    target.nextBtn = finder.castView(view, R.id.btn_next, "field 'nextBtn'");
    view = finder.findRequiredView(source, R.id.btn_action_back, "method 'onActionBack'");
    // The debouncing listener drops rapid repeat clicks; the back button keeps this listener after
    // unbind because no field holds that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionBack();
      }
    });
  }

  @Override public void unbind(T target) {
    target.inviteCodeEd = null;
    target.nextBtn = null;
  }
}

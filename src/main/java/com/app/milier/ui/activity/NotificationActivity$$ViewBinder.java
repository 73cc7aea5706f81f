/*
 * Looks up the notification screen's back button, pull-to-refresh layout and list by id and stores
 * them in the activity, then sets all three to null on unbind. No listeners are attached here.
 */
package com.app.milier.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.app.milier.aladdin.R;

public class NotificationActivity$$ViewBinder<T extends com.app.milier.ui.activity.NotificationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  @SuppressWarnings("UnnecessaryLocalVariable")
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_action_back, "field 'btnActionBack'");
    target.btnActionBack = view;
    view = finder.findRequiredView(source, R.id.swipe_layout_notification, "field 'swipeRefreshLayout'");
    // castView must yield the field's CustomSwipeRefreshLayout type, so the layout's view must be
    // of that type or the bind fails with the quoted description.
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_layout_notification, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rcv_notification_list, "field 'rcvNotificationList'");
    target.rcvNotificationList = finder.castView(view, R.id.rcv_notification_list, "field 'rcvNotificationList'");
  }

  @Override
  public void unbind(final T target) {
    target.btnActionBack = null;
    target.swipeRefreshLayout = null;
    target.rcvNotificationList = null;
  }
}

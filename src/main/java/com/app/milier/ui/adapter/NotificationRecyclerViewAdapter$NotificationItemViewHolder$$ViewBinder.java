/*
 * Connects a notification row's views to a NotificationItemViewHolder. bind finds the icon, title,
 * subtitle and time ids in source as required views and casts them to ImageView or TextView, so an
 * id that is missing stops binding instead of leaving a field null.
 */
package com.app.milier.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.milier.aladdin.R;

public class NotificationRecyclerViewAdapter$NotificationItemViewHolder$$ViewBinder<T extends NotificationRecyclerViewAdapter.NotificationItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.notification_item_icon, "field 'icon'");
    target.icon = finder.<ImageView>castView(view, R.id.notification_item_icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.notification_item_title, "field 'title'");
    target.title = finder.<TextView>castView(view, R.id.notification_item_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.notification_item_subtitle, "field 'subtitle'");
    target.subtitle = finder.<TextView>castView(view, R.id.notification_item_subtitle, "field 'subtitle'");
    view = finder.findRequiredView(source, R.id.notification_item_time, "field 'time'");
    target.time = finder.<TextView>castView(view, R.id.notification_item_time, "field 'time'");
  }

  @Override
  public void unbind(T target) {
    target.icon = null;
    target.title = null;
    target.subtitle = null;
    target.time = null;
  }
}

/*
 * Wires SelectAvatarActivity's views when binding runs. Each of sixteen avatar item views, the
 * back button and the confirm button gets a debouncing click listener that forwards to a method on
 * the target. The same sixteen item views are then collected into the target's items list. Every
 * lookup is required, so binding must run after the layout is set, because ButterKnife throws when
 * an ID is not found in source. unbind clears only the items list and leaves the click listeners
 * attached to their views.
 */
package com.app.milier.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.milier.aladdin.R;
import com.app.milier.ui.component.SelectAvatarItemComponent;

/**
 * Generic over T so subclasses of SelectAvatarActivity reuse the same wiring; the field and
 * methods are reached directly on target, so they must stay non-private in the activity.
 */
public class SelectAvatarActivity$$ViewBinder<T extends SelectAvatarActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used only in the exception message when the view is missing.
    view = finder.findRequiredView(source, R.id.btn_action_back, "method 'onActionBack'");
    // ButterKnife's debouncing listener drops a click that arrives before the previous debounced
    // click is re-enabled on a later main-loop pass, so a rapid double tap reaches onActionBack
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionBack();
      }
    });
    // All sixteen item listeners pass the clicked view p0 through, which is how onItemClick tells
    // the items apart; removing any of these IDs from the layout makes this required lookup throw.
    view = finder.findRequiredView(source, R.id.avatar_vip_item_1, "method 'onItemClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.avatar_vip_item_2, "method 'onItemClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.avatar_vip_item_3, "method 'onItemClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.avatar_vip_item_4, "method 'onItemClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.avatar_vip_item_5, "method 'onItemClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.avatar_vip_item_6, "method 'onItemClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.avatar_vip_item_7, "method 'onItemClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.avatar_vip_item_8, "method 'onItemClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.avatar_vip_item_9, "method 'onItemClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.avatar_vip_item_10, "method 'onItemClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.avatar_vip_item_11, "method 'onItemClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.avatar_vip_item_12, "method 'onItemClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.avatar_vip_item_13, "method 'onItemClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.avatar_vip_item_14, "method 'onItemClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.avatar_vip_item_15, "method 'onItemClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.avatar_vip_item_16, "method 'onItemClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    // onConfirmClick takes no argument, so the clicked view is dropped here.
    view = finder.findRequiredView(source, R.id.btn_confirm, "method 'onConfirmClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
    // Each item ID is looked up a second time and cast to SelectAvatarItemComponent. The list
    // order follows IDs 1 to 16, which is the order selectAvatar and onItemClick iterate. A view
    // with one of these IDs that is not that component type fails at this cast.
    target.items = ButterKnife.Finder.listOf(
        (SelectAvatarItemComponent) finder.findRequiredView(source, R.id.avatar_vip_item_1, "field 'items'"),
        (SelectAvatarItemComponent) finder.findRequiredView(source, R.id.avatar_vip_item_2, "field 'items'"),
        (SelectAvatarItemComponent) finder.findRequiredView(source, R.id.avatar_vip_item_3, "field 'items'"),
        (SelectAvatarItemComponent) finder.findRequiredView(source, R.id.avatar_vip_item_4, "field 'items'"),
        (SelectAvatarItemComponent) finder.findRequiredView(source, R.id.avatar_vip_item_5, "field 'items'"),
        (SelectAvatarItemComponent) finder.findRequiredView(source, R.id.avatar_vip_item_6, "field 'items'"),
        (SelectAvatarItemComponent) finder.findRequiredView(source, R.id.avatar_vip_item_7, "field 'items'"),
        (SelectAvatarItemComponent) finder.findRequiredView(source, R.id.avatar_vip_item_8, "field 'items'"),
        (SelectAvatarItemComponent) finder.findRequiredView(source, R.id.avatar_vip_item_9, "field 'items'"),
        (SelectAvatarItemComponent) finder.findRequiredView(source, R.id.avatar_vip_item_10, "field 'items'"),
        (SelectAvatarItemComponent) finder.findRequiredView(source, R.id.avatar_vip_item_11, "field 'items'"),
        (SelectAvatarItemComponent) finder.findRequiredView(source, R.id.avatar_vip_item_12, "field 'items'"),
        (SelectAvatarItemComponent) finder.findRequiredView(source, R.id.avatar_vip_item_13, "field 'items'"),
        (SelectAvatarItemComponent) finder.findRequiredView(source, R.id.avatar_vip_item_14, "field 'items'"),
        (SelectAvatarItemComponent) finder.findRequiredView(source, R.id.avatar_vip_item_15, "field 'items'"),
        (SelectAvatarItemComponent) finder.findRequiredView(source, R.id.avatar_vip_item_16, "field 'items'"));
  }

  /**
   * Only the list reference is released; the listeners set in bind still hold target and can still
   * call into it.
   */
  @Override
  public void unbind(T target) {
    target.items = null;
  }
}

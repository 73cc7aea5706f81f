/*
 * Looks up each view of a red bag list row by its id in the given source and stores it in the
 * matching field of the row holder. unbind clears those same fields again. Every lookup is
 * required, so a row layout that lacks any of these ids fails at bind time instead of leaving a
 * field null. The holder reaches this through ButterKnife.bind, and only for inflated rows, never
 * for the footer.
 */
package com.app.milier.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.app.milier.aladdin.R;

public class RedBagRecycleViewAdapter$RedBagItemViewHolder$$ViewBinder<T extends RedBagRecycleViewAdapter.RedBagItemViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair first finds the view by id and fails with the quoted field name in the message if it
   * is absent. It then casts the view to the field's declared type, which fails if the layout
   * holds a view of another class.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.red_bag_left_part, "field 'redBagLeftPart'");
    target.redBagLeftPart = finder.castView(view, R.id.red_bag_left_part, "field 'redBagLeftPart'");
    view = finder.findRequiredView(source, R.id.red_bag_right_part, "field 'redBagRightPart'");
    target.redBagRightPart = finder.castView(view, R.id.red_bag_right_part, "field 'redBagRightPart'");
    view = finder.findRequiredView(source, R.id.red_bag_right_part_share, "field 'redBagRightPartShare'");
    target.redBagRightPartShare = finder.castView(view, R.id.red_bag_right_part_share, "field 'redBagRightPartShare'");
    view = finder.findRequiredView(source, R.id.tv_red_bag_value, "field 'redBagValueTv'");
    target.redBagValueTv = finder.castView(view, R.id.tv_red_bag_value, "field 'redBagValueTv'");
    view = finder.findRequiredView(source, R.id.tv_red_bag_condition, "field 'redBagConditionTv'");
    target.redBagConditionTv = finder.castView(view, R.id.tv_red_bag_condition, "field 'redBagConditionTv'");
    view = finder.findRequiredView(source, R.id.icon_select_red_bag, "field 'selectRedBagIcon'");
    target.selectRedBagIcon = finder.castView(view, R.id.icon_select_red_bag, "field 'selectRedBagIcon'");
    view = finder.findRequiredView(source, R.id.icon_useless_reason, "field 'uselessReasonIcon'");
    target.uselessReasonIcon = finder.castView(view, R.id.icon_useless_reason, "field 'uselessReasonIcon'");
    view = finder.findRequiredView(source, R.id.icon_logo, "field 'logoIcon'");
    target.logoIcon = finder.castView(view, R.id.icon_logo, "field 'logoIcon'");
    view = finder.findRequiredView(source, R.id.tv_work_time, "field 'workTimeTv'");
    target.workTimeTv = finder.castView(view, R.id.tv_work_time, "field 'workTimeTv'");
    view = finder.findRequiredView(source, R.id.tv_work_time_share, "field 'workTimeShareTv'");
    target.workTimeShareTv = finder.castView(view, R.id.tv_work_time_share, "field 'workTimeShareTv'");
    // The share area is stored as a plain View, so it needs no cast step.
    view = finder.findRequiredView(source, R.id.view_share_red_bag, "field 'shareView'");
    target.shareView = view;
  }

  /**
   * Dropping the references lets the row views be released. After this the holder's fields are
   * null, so bindData must not run on it.
   */
  @Override public void unbind(T target) {
    target.redBagLeftPart = null;
    target.redBagRightPart = null;
    target.redBagRightPartShare = null;
    target.redBagValueTv = null;
    target.redBagConditionTv = null;
    target.selectRedBagIcon = null;
    target.uselessReasonIcon = null;
    target.logoIcon = null;
    target.workTimeTv = null;
    target.workTimeShareTv = null;
    target.shareView = null;
  }
}

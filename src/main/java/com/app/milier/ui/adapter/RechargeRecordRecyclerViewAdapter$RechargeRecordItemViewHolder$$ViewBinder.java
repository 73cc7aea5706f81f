/*
 * Binds the five views of a recharge record row (title, time, money, current coin and the feedback
 * button) to the holder's matching fields, and nulls them all on unbind. Every lookup is required,
 * so an inflated row missing any of these ids fails during bind. The holder invokes ButterKnife
 * binding only for inflated item rows, never for header or footer views.
 */
package com.app.milier.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.app.milier.aladdin.R;

public class RechargeRecordRecyclerViewAdapter$RechargeRecordItemViewHolder$$ViewBinder<T extends RechargeRecordRecyclerViewAdapter.RechargeRecordItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recharge_list_item_title, "field 'title'");
    target.title = finder.castView(view, R.id.recharge_list_item_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.recharge_list_item_time, "field 'time'");
    target.time = finder.castView(view, R.id.recharge_list_item_time, "field 'time'");
    view = finder.findRequiredView(source, R.id.recharge_list_item_money, "field 'money'");
    target.money = finder.castView(view, R.id.recharge_list_item_money, "field 'money'");
    view = finder.findRequiredView(source, R.id.tv_current_coin, "field 'currentCoin'");
    target.currentCoin = finder.castView(view, R.id.tv_current_coin, "field 'currentCoin'");
    view = finder.findRequiredView(source, R.id.btn_goto_feedback, "field 'goToFeedback'");
    target.goToFeedback = finder.castView(view, R.id.btn_goto_feedback, "field 'goToFeedback'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.time = null;
    target.money = null;
    target.currentCoin = null;
    target.goToFeedback = null;
  }
}

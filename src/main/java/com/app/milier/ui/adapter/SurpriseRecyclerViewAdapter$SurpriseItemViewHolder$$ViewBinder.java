/*
 * Looks up the nine views of a surprise list row by id, stores them in the holder's fields, and
 * clears those fields again on unbind. Each lookup is optional, so an id absent from the row
 * yields null in its field instead of failing. This lets SurpriseRecyclerViewAdapter pass its
 * footer view through the same holder constructor. castView still fails when a found view is not
 * of the field's class.
 */
package com.app.milier.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.app.milier.aladdin.R;

public class SurpriseRecyclerViewAdapter$SurpriseItemViewHolder$$ViewBinder<T extends SurpriseRecyclerViewAdapter.SurpriseItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.cover = (com.app.milier.ui.component.SquaredImageView) finder.castView((View) finder.findOptionalView(source, R.id.surprise_list_item_cover, null), R.id.surprise_list_item_cover, "field 'cover'");
    target.title = (android.widget.TextView) finder.castView((View) finder.findOptionalView(source, R.id.surprise_list_item_title, null), R.id.surprise_list_item_title, "field 'title'");
    target.countdown = (android.widget.TextView) finder.castView((View) finder.findOptionalView(source, R.id.surprise_list_item_countdown, null), R.id.surprise_list_item_countdown, "field 'countdown'");
    target.progressBarBackground = (android.widget.ProgressBar) finder.castView((View) finder.findOptionalView(source, R.id.progress_bar_background, null), R.id.progress_bar_background, "field 'progressBarBackground'");
    // These two fields are plain View, so they skip the class check the others get from castView.
    target.winnerInfoView = (android.view.View) finder.findOptionalView(source, R.id.view_winner_info, null);
    target.timeCounterView = (android.view.View) finder.findOptionalView(source, R.id.view_time_counter, null);
    target.winnerNameTv = (android.widget.TextView) finder.castView((View) finder.findOptionalView(source, R.id.tv_winner_name, null), R.id.tv_winner_name, "field 'winnerNameTv'");
    target.winnerLuckyNumTv = (android.widget.TextView) finder.castView((View) finder.findOptionalView(source, R.id.tv_winner_lucky_num, null), R.id.tv_winner_lucky_num, "field 'winnerLuckyNumTv'");
    target.progressBar = (android.widget.ProgressBar) finder.castView((View) finder.findOptionalView(source, R.id.progress_bar, null), R.id.progress_bar, "field 'progressBar'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field on unbind drops the holder's references to the row's views.
    target.cover = null;
    target.title = null;
    target.countdown = null;
    target.progressBarBackground = null;
    target.winnerInfoView = null;
    target.timeCounterView = null;
    target.winnerNameTv = null;
    target.winnerLuckyNumTv = null;
    target.progressBar = null;
  }
}

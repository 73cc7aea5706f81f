/*
 * Binds the three views of a promotion list row to the holder's cover, title and subTitle fields,
 * and clears them again on unbind.
 */
package com.app.milier.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.milier.aladdin.R;

public class PromotionRecyclerViewAdapter$PromotionItemViewHolder$$ViewBinder<T extends PromotionRecyclerViewAdapter.PromotionItemViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a row layout lacking any of the three ids fails here; the quoted
   * field name is passed along for the lookup's error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.promotion_list_item_cover, "field 'cover'");
    target.cover = finder.castView(view, R.id.promotion_list_item_cover, "field 'cover'");
    view = finder.findRequiredView(source, R.id.promotion_list_item_title, "field 'title'");
    target.title = finder.castView(view, R.id.promotion_list_item_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.promotion_list_item_subtitle, "field 'subTitle'");
    target.subTitle = finder.castView(view, R.id.promotion_list_item_subtitle, "field 'subTitle'");
  }

  @Override public void unbind(T target) {
    target.cover = null;
    target.title = null;
    target.subTitle = null;
  }
}

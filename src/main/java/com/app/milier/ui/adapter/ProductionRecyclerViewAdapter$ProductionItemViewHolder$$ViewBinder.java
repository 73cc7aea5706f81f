/*
 * Fills the six view fields of a product list row by finding each required id in the source and
 * converting it with castView to the field's declared type, such as SquaredImageView for the cover
 * and ProgressBar for the progress bar. unbind nulls those fields again. The field name passed to
 * both finder calls is used in the message when an id is missing or has the wrong type.
 */
package com.app.milier.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.milier.aladdin.R;
import com.app.milier.ui.component.SquaredImageView;

public class ProductionRecyclerViewAdapter$ProductionItemViewHolder$$ViewBinder<T extends ProductionRecyclerViewAdapter.ProductionItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.cover = finder.castView((View) finder.findRequiredView(source, R.id.production_list_item_cover, "field 'cover'"), R.id.production_list_item_cover, "field 'cover'");
    target.title = finder.castView((View) finder.findRequiredView(source, R.id.production_list_item_title, "field 'title'"), R.id.production_list_item_title, "field 'title'");
    target.allValueTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_all_value, "field 'allValueTv'"), R.id.tv_all_value, "field 'allValueTv'");
    target.leftTimeTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_product_left_time, "field 'leftTimeTv'"), R.id.tv_product_left_time, "field 'leftTimeTv'");
    target.progressbar = finder.castView((View) finder.findRequiredView(source, R.id.production_list_item_progressbar, "field 'progressbar'"), R.id.production_list_item_progressbar, "field 'progressbar'");
    target.btnBuyNow = finder.castView((View) finder.findRequiredView(source, R.id.btn_buy_now, "field 'btnBuyNow'"), R.id.btn_buy_now, "field 'btnBuyNow'");
  }

  /**
   * Clears the same six fields bind sets, dropping the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.cover = null;
    target.title = null;
    target.allValueTv = null;
    target.leftTimeTv = null;
    target.progressbar = null;
    target.btnBuyNow = null;
  }
}

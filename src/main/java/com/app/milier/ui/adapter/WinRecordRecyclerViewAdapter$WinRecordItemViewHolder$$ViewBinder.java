/*
 * Looks up the seven views of a win-record row by id, casts each to its field's class, stores it
 * in the holder, and clears the fields on unbind. Every lookup is required, so a layout lacking
 * any of these ids fails at bind time instead of leaving a null field. For that reason
 * WinRecordItemViewHolder skips binding for the footer holder by passing false.
 */
package com.app.milier.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.app.milier.aladdin.R;

public class WinRecordRecyclerViewAdapter$WinRecordItemViewHolder$$ViewBinder<T extends WinRecordRecyclerViewAdapter.WinRecordItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView also receives the field description, so its failure names the field that
    // could not be found.
    target.productCover = (android.widget.ImageView) finder.castView((View) finder.findRequiredView(source, R.id.win_record_item_product_cover, "field 'productCover'"), R.id.win_record_item_product_cover, "field 'productCover'");
    target.productName = (android.widget.TextView) finder.castView((View) finder.findRequiredView(source, R.id.win_record_item_product_name, "field 'productName'"), R.id.win_record_item_product_name, "field 'productName'");
    target.totalNeedPersonTime = (android.widget.TextView) finder.castView((View) finder.findRequiredView(source, R.id.win_record_item_total_need_person_time, "field 'totalNeedPersonTime'"), R.id.win_record_item_total_need_person_time, "field 'totalNeedPersonTime'");
    target.buyPersonTime = (android.widget.TextView) finder.castView((View) finder.findRequiredView(source, R.id.win_record_item_times_buy, "field 'buyPersonTime'"), R.id.win_record_item_times_buy, "field 'buyPersonTime'");
    target.winnerNumber = (android.widget.TextView) finder.castView((View) finder.findRequiredView(source, R.id.win_record_item_winner_number, "field 'winnerNumber'"), R.id.win_record_item_winner_number, "field 'winnerNumber'");
    target.acceptPrizeBtn = (android.widget.Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_accept_prize, "field 'acceptPrizeBtn'"), R.id.btn_accept_prize, "field 'acceptPrizeBtn'");
    target.facebootShareImg = (android.widget.ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_faceboot_share, "field 'facebootShareImg'"), R.id.img_faceboot_share, "field 'facebootShareImg'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields on unbind releases the holder's references to the row's views.
    target.productCover = null;
    target.productName = null;
    target.totalNeedPersonTime = null;
    target.buyPersonTime = null;
    target.winnerNumber = null;
    target.acceptPrizeBtn = null;
    target.facebootShareImg = null;
  }
}

/*
 * Fills a buy-record row holder's eleven view fields from its inflated layout. Each view is
 * required, so a missing id makes findRequiredView throw, with the quoted field description in the
 * message. The adapter creates the footer holder with bindView false, so this binding runs only
 * for the inflated item rows. unbind nulls exactly the fields that bind sets.
 */
package com.app.milier.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.app.milier.aladdin.R;

public class BuyRecordRecyclerViewAdapter$BuyRecordItemViewHolder$$ViewBinder<T extends com.app.milier.ui.adapter.BuyRecordRecyclerViewAdapter.BuyRecordItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup and its cast use the same id and description, so a wrong view type is reported
    // against the same field as a missing view.
    view = finder.findRequiredView(source, R.id.buy_record_item_product_cover, "field 'productCover'");
    target.productCover = finder.castView(view, R.id.buy_record_item_product_cover, "field 'productCover'");
    view = finder.findRequiredView(source, R.id.buy_record_item_product_name, "field 'productName'");
    target.productName = finder.castView(view, R.id.buy_record_item_product_name, "field 'productName'");
    view = finder.findRequiredView(source, R.id.buy_record_item_total_need_person_time, "field 'totalNeedPersonTime'");
    target.totalNeedPersonTime = finder.castView(view, R.id.buy_record_item_total_need_person_time, "field 'totalNeedPersonTime'");
    view = finder.findRequiredView(source, R.id.buy_record_item_buy_person_time, "field 'buyPersonTime'");
    target.buyPersonTime = finder.castView(view, R.id.buy_record_item_buy_person_time, "field 'buyPersonTime'");
    view = finder.findRequiredView(source, R.id.buy_record_item_winner_nickname, "field 'winnerNickname'");
    target.winnerNickname = finder.castView(view, R.id.buy_record_item_winner_nickname, "field 'winnerNickname'");
    view = finder.findRequiredView(source, R.id.buy_record_item_winner_id, "field 'winnerId'");
    target.winnerId = finder.castView(view, R.id.buy_record_item_winner_id, "field 'winnerId'");
    view = finder.findRequiredView(source, R.id.buy_record_item_winner_number, "field 'winnerNumber'");
    target.winnerNumber = finder.castView(view, R.id.buy_record_item_winner_number, "field 'winnerNumber'");
    view = finder.findRequiredView(source, R.id.tv_checkout_my_num, "field 'checkOutMyNum'");
    target.checkOutMyNum = finder.castView(view, R.id.tv_checkout_my_num, "field 'checkOutMyNum'");
    view = finder.findRequiredView(source, R.id.buy_record_item_winner_info_panel, "field 'winnerInfoPanel'");
    // The panel is stored without castView because the field is declared as a plain View.
    target.winnerInfoPanel = view;
    view = finder.findRequiredView(source, R.id.tv_order_detail_ongoing, "field 'orderDetailOngoingTv'");
    target.orderDetailOngoingTv = finder.castView(view, R.id.tv_order_detail_ongoing, "field 'orderDetailOngoingTv'");
    view = finder.findRequiredView(source, R.id.tv_order_detail_finished, "field 'orderDetailFinishedTv'");
    target.orderDetailFinishedTv = finder.castView(view, R.id.tv_order_detail_finished, "field 'orderDetailFinishedTv'");
  }

  /**
   * All eleven fields set in bind are cleared here, so the holder keeps no view references after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.productCover = null;
    target.productName = null;
    target.totalNeedPersonTime = null;
    target.buyPersonTime = null;
    target.winnerNickname = null;
    target.winnerId = null;
    target.winnerNumber = null;
    target.checkOutMyNum = null;
    target.winnerInfoPanel = null;
    target.orderDetailOngoingTv = null;
    target.orderDetailFinishedTv = null;
  }
}

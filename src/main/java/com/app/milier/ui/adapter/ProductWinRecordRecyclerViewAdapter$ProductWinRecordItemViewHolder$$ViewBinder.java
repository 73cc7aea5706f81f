/*
 * Fills the eight view fields of a win-record row by finding each required id in the source and
 * converting it to the field's type, and nulls them all in unbind. findRequiredView gets the field
 * name for its message when the id is absent. goToProductTBtn is declared as a plain View and so
 * is assigned without castView.
 */
package com.app.milier.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.milier.aladdin.R;

/**
 * T is bounded to the win-record holder, so the fields assigned below are reachable without a
 * cast.
 */
public class ProductWinRecordRecyclerViewAdapter$ProductWinRecordItemViewHolder$$ViewBinder<T extends ProductWinRecordRecyclerViewAdapter.ProductWinRecordItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.productNameTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_product_name, "field 'productNameTv'"), R.id.tv_product_name, "field 'productNameTv'");
    target.luckyNickName = finder.castView((View) finder.findRequiredView(source, R.id.tv_lucky_nickname, "field 'luckyNickName'"), R.id.tv_lucky_nickname, "field 'luckyNickName'");
    target.luckyNumber = finder.castView((View) finder.findRequiredView(source, R.id.tv_lucky_num, "field 'luckyNumber'"), R.id.tv_lucky_num, "field 'luckyNumber'");
    target.joinPersonNum = finder.castView((View) finder.findRequiredView(source, R.id.tv_join_person_num, "field 'joinPersonNum'"), R.id.tv_join_person_num, "field 'joinPersonNum'");
    target.userAvatar = finder.castView((View) finder.findRequiredView(source, R.id.img_user_image, "field 'userAvatar'"), R.id.img_user_image, "field 'userAvatar'");
    target.batchNoTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_batch_no, "field 'batchNoTv'"), R.id.tv_batch_no, "field 'batchNoTv'");
    target.userIdTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_user_id, "field 'userIdTv'"), R.id.tv_user_id, "field 'userIdTv'");
    // Only a click listener is set on this view, so the holder keeps it as View.
    target.goToProductTBtn = (View) finder.findRequiredView(source, R.id.btn_go_to_product, "field 'goToProductTBtn'");
  }

  /**
   * Clears the same fields bind sets; a field added to one belongs in the other.
   */
  @Override public void unbind(T target) {
    target.productNameTv = null;
    target.luckyNickName = null;
    target.luckyNumber = null;
    target.joinPersonNum = null;
    target.userAvatar = null;
    target.batchNoTv = null;
    target.userIdTv = null;
    target.goToProductTBtn = null;
  }
}

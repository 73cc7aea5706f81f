/*
 * Fills the view fields of a buy-record row by looking up each view id in the source through the
 * finder, and clears them again in unbind. findRequiredView gets the field name for its error
 * message when an id is absent, and castView converts the found view to the field's declared type.
 * userInfoTv is declared as a plain View, so it is assigned without that cast.
 */
package com.app.milier.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.milier.aladdin.R;

public class ProductBuyRecordRecyclerViewAdapter$ProductBuyRecordItemViewHolder$$ViewBinder<T extends ProductBuyRecordRecyclerViewAdapter.ProductBuyRecordItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.userNickname = finder.castView((View) finder.findRequiredView(source, R.id.tv_user_nickname, "field 'userNickname'"), R.id.tv_user_nickname, "field 'userNickname'");
    target.userAvatar = finder.castView((View) finder.findRequiredView(source, R.id.img_user_image, "field 'userAvatar'"), R.id.img_user_image, "field 'userAvatar'");
    target.userIdTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_user_id, "field 'userIdTv'"), R.id.tv_user_id, "field 'userIdTv'");
    target.buyTimeTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_buy_times, "field 'buyTimeTv'"), R.id.tv_buy_times, "field 'buyTimeTv'");
    target.raiderTimeTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_raider_time, "field 'raiderTimeTv'"), R.id.tv_raider_time, "field 'raiderTimeTv'");
    // Assigned straight from findRequiredView because the holder declares this field as View, so
    // only a click listener is set on it later.
    target.userInfoTv = (View) finder.findRequiredView(source, R.id.tv_user_info, "field 'userInfoTv'");
    target.addressTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_address, "field 'addressTv'"), R.id.tv_address, "field 'addressTv'");
  }

  /**
   * Nulls the same seven fields that bind sets, so a field added to one needs adding to the other.
   */
  @Override public void unbind(T target) {
    target.userNickname = null;
    target.userAvatar = null;
    target.userIdTv = null;
    target.buyTimeTv = null;
    target.raiderTimeTv = null;
    target.userInfoTv = null;
    target.addressTv = null;
  }
}

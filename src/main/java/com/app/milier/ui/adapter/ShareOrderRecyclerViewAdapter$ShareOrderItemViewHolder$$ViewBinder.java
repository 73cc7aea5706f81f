/*
 * Finds each view of a shared-order row by id in the given source, casts it to the field's type
 * and stores it in the row holder. unbind clears the same fields. All views except the praise
 * button are required, and a missing one fails the bind.
 */
package com.app.milier.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.app.milier.aladdin.R;

public class ShareOrderRecyclerViewAdapter$ShareOrderItemViewHolder$$ViewBinder<T extends ShareOrderRecyclerViewAdapter.ShareOrderItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.img_avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'nickname'");
    target.nickname = finder.castView(view, R.id.tv_nickname, "field 'nickname'");
    view = finder.findRequiredView(source, R.id.tv_datetime, "field 'datetime'");
    target.datetime = finder.castView(view, R.id.tv_datetime, "field 'datetime'");
    view = finder.findRequiredView(source, R.id.tv_product_name, "field 'productName'");
    target.productName = finder.castView(view, R.id.tv_product_name, "field 'productName'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'content'");
    target.content = finder.castView(view, R.id.tv_content, "field 'content'");
    view = finder.findRequiredView(source, R.id.rcv_share_order_images, "field 'gallery'");
    target.gallery = finder.castView(view, R.id.rcv_share_order_images, "field 'gallery'");
    // The praise button is looked up as optional, so a layout without it leaves praiseButton null.
    // bindData checks for null before using it.
    view = finder.findOptionalView(source, R.id.icon_is_praised, null);
    target.praiseButton = finder.castView(view, R.id.icon_is_praised, "field 'praiseButton'");
  }

  /**
   * Clearing every field releases the row views once the holder is done with them.
   */
  @Override public void unbind(T target) {
    target.avatar = null;
    target.nickname = null;
    target.datetime = null;
    target.productName = null;
    target.content = null;
    target.gallery = null;
    target.praiseButton = null;
  }
}

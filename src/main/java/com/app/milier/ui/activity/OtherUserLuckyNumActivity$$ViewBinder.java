/*
 * Connects OtherUserLuckyNumActivity's seven view fields and back button to its layout. bind finds
 * each view by id in the source, casts it to the field's type and assigns it to the target. It
 * then attaches a debouncing click listener that forwards back-button clicks to onActionBack.
 * unbind nulls the seven fields once the views are no longer needed.
 */
package com.app.milier.ui.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.milier.aladdin.R;

public class OtherUserLuckyNumActivity$$ViewBinder<T extends com.app.milier.ui.activity.OtherUserLuckyNumActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so the layout must contain the grid, avatar, the five text views
    // and the back button, or binding fails with the quoted description.
    view = finder.findRequiredView(source, R.id.grid_view_user_lucky_num, "field 'userLuckyNumView'");
    target.userLuckyNumView = finder.castView(view, R.id.grid_view_user_lucky_num, "field 'userLuckyNumView'");
    view = finder.findRequiredView(source, R.id.image_avatar, "field 'avatarImage'");
    target.avatarImage = finder.castView(view, R.id.image_avatar, "field 'avatarImage'");
    view = finder.findRequiredView(source, R.id.tv_user_nickname, "field 'nickNameTv'");
    target.nickNameTv = finder.castView(view, R.id.tv_user_nickname, "field 'nickNameTv'");
    view = finder.findRequiredView(source, R.id.tv_user_id, "field 'userIdTv'");
    target.userIdTv = finder.castView(view, R.id.tv_user_id, "field 'userIdTv'");
    view = finder.findRequiredView(source, R.id.tv_product_name, "field 'productNameTv'");
    target.productNameTv = finder.castView(view, R.id.tv_product_name, "field 'productNameTv'");
    view = finder.findRequiredView(source, R.id.tv_buy_time, "field 'buyTimeTv'");
    target.buyTimeTv = finder.castView(view, R.id.tv_buy_time, "field 'buyTimeTv'");
    view = finder.findRequiredView(source, R.id.tv_buy_times, "field 'buyTimesTv'");
    target.buyTimesTv = finder.castView(view, R.id.tv_buy_times, "field 'buyTimesTv'");
    view = finder.findRequiredView(source, R.id.btn_action_back, "method 'onActionBack'");
    // Debouncing drops clicks that follow too closely, so a quick double tap calls onActionBack
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionBack();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // unbind clears only the fields; the button keeps its listener and its reference to target.
    target.userLuckyNumView = null;
    target.avatarImage = null;
    target.nickNameTv = null;
    target.userIdTv = null;
    target.productNameTv = null;
    target.buyTimeTv = null;
    target.buyTimesTv = null;
  }
}

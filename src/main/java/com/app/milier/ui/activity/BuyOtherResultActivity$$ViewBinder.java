/*
 * Binds thirteen views of BuyOtherResultActivity by id and puts a debounced click handler on the
 * back button that calls onActionBack. Fields declared as plain View take findRequiredView's
 * result directly, while typed fields such as Button, ImageView, TextView and ViewGroup go through
 * castView, which checks the found view against the field type. unbind nulls those thirteen
 * fields, and the listener stays on the back view.
 */
package com.app.milier.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.app.milier.aladdin.R;

public class BuyOtherResultActivity$$ViewBinder<T extends BuyOtherResultActivity> implements ViewBinder<T> {
  /**
   * target is final so the anonymous click listener can capture it.
   */
  @Override public void bind(Finder finder, final T target, Object source) {
    target.homeButton = finder.findRequiredView(source, R.id.btn_action_home, "field 'homeButton'");
    // If the layout's btn_finish is not a Button, binding fails here and the message names
    // 'finishBtn'.
    target.finishBtn = finder.castView(finder.<View>findRequiredView(source, R.id.btn_finish, "field 'finishBtn'"), R.id.btn_finish, "field 'finishBtn'");
    target.resultContentView = finder.findRequiredView(source, R.id.view_result_content, "field 'resultContentView'");
    target.resultTypeImage = finder.castView(finder.<View>findRequiredView(source, R.id.image_result_type, "field 'resultTypeImage'"), R.id.image_result_type, "field 'resultTypeImage'");
    target.resultTitleTv = finder.castView(finder.<View>findRequiredView(source, R.id.tv_result_title, "field 'resultTitleTv'"), R.id.tv_result_title, "field 'resultTitleTv'");
    target.resultContentTv = finder.castView(finder.<View>findRequiredView(source, R.id.tv_result_content, "field 'resultContentTv'"), R.id.tv_result_content, "field 'resultContentTv'");
    target.goToMyAccountTv = finder.castView(finder.<View>findRequiredView(source, R.id.tv_result_go_to_my_account, "field 'goToMyAccountTv'"), R.id.tv_result_go_to_my_account, "field 'goToMyAccountTv'");
    target.vipContentView = finder.findRequiredView(source, R.id.view_vip_content, "field 'vipContentView'");
    target.vipInfoTv = finder.castView(finder.<View>findRequiredView(source, R.id.tv_vip_info, "field 'vipInfoTv'"), R.id.tv_vip_info, "field 'vipInfoTv'");
    target.redBagView = finder.findRequiredView(source, R.id.view_red_bag, "field 'redBagView'");
    target.paneFromOrderConfirm = finder.castView(finder.<View>findRequiredView(source, R.id.pane_from_order_confirm, "field 'paneFromOrderConfirm'"), R.id.pane_from_order_confirm, "field 'paneFromOrderConfirm'");
    target.btnContinueBuy = finder.findRequiredView(source, R.id.btn_continue_buy, "field 'btnContinueBuy'");
    target.btnCheckCoin = finder.findRequiredView(source, R.id.btn_check_coin, "field 'btnCheckCoin'");
    View view;
    // The back button has no field. It is looked up only to attach the listener, and the
    // description names the method, so a missing id reports 'onActionBack'.
    view = finder.findRequiredView(source, R.id.btn_action_back, "method 'onActionBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onActionBack();
      }
    });
  }

  /**
   * Releases every view reference that bind stored, so the activity no longer holds its views.
   */
  @Override public void unbind(T target) {
    target.homeButton = null;
    target.finishBtn = null;
    target.resultContentView = null;
    target.resultTypeImage = null;
    target.resultTitleTv = null;
    target.resultContentTv = null;
    target.goToMyAccountTv = null;
    target.vipContentView = null;
    target.vipInfoTv = null;
    target.redBagView = null;
    target.paneFromOrderConfirm = null;
    target.btnContinueBuy = null;
    target.btnCheckCoin = null;
  }
}

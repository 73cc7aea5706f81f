/*
 * Wires the purchase result screen's layout views into the activity's package-private fields and
 * hooks up its back button. bind looks up each id with findRequiredView, which throws an error
 * naming the quoted field if the view is absent. castView then narrows the view to the field's
 * declared type, while fields declared as plain View take a direct cast. unbind nulls the same
 * eleven fields, so the activity stops holding references to the views.
 */
package com.app.milier.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.milier.aladdin.R;

// Generated code from Butter Knife. Do not modify!
public class BuyProductResultActivity$$ViewBinder<T extends BuyProductResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_action_home, "field 'homeButton'");
    target.homeButton = (View) view;
    view = finder.findRequiredView(source, R.id.btn_finish, "field 'finishBtn'");
    target.finishBtn = finder.castView(view, R.id.btn_finish, "field 'finishBtn'");
    view = finder.findRequiredView(source, R.id.tv_product_name, "field 'productNameTv'");
    target.productNameTv = finder.castView(view, R.id.tv_product_name, "field 'productNameTv'");
    view = finder.findRequiredView(source, R.id.image_product_cover, "field 'productCoverImage'");
    target.productCoverImage = finder.castView(view, R.id.image_product_cover, "field 'productCoverImage'");
    view = finder.findRequiredView(source, R.id.tv_product_left_time, "field 'productLeftTimeTv'");
    target.productLeftTimeTv = finder.castView(view, R.id.tv_product_left_time, "field 'productLeftTimeTv'");
    view = finder.findRequiredView(source, R.id.tv_result, "field 'resultTv'");
    target.resultTv = finder.castView(view, R.id.tv_result, "field 'resultTv'");
    view = finder.findRequiredView(source, R.id.tv_product_buy_times, "field 'productBuyTimeTv'");
    target.productBuyTimeTv = finder.castView(view, R.id.tv_product_buy_times, "field 'productBuyTimeTv'");
    view = finder.findRequiredView(source, R.id.tv_go_to_my_account, "field 'goToMyAccount'");
    target.goToMyAccount = finder.castView(view, R.id.tv_go_to_my_account, "field 'goToMyAccount'");
    view = finder.findRequiredView(source, R.id.view_success_msg, "field 'buySuccessView'");
    target.buySuccessView = (View) view;
    view = finder.findRequiredView(source, R.id.view_fail_msg, "field 'buyFailView'");
    target.buyFailView = (View) view;
    view = finder.findRequiredView(source, R.id.tv_failed_content, "field 'failedContentTv'");
    target.failedContentTv = finder.castView(view, R.id.tv_failed_content, "field 'failedContentTv'");
    // The back button is never stored in a field; only a click listener is attached, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_action_back, "method 'onActionBack'");
    // Butter Knife's DebouncingOnClickListener ignores a click that arrives right after another,
    // so rapid taps reach onActionBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onActionBack();
      }
    });
  }

  @Override public void unbind(T target) {
    target.homeButton = null;
    target.finishBtn = null;
    target.productNameTv = null;
    target.productCoverImage = null;
    target.productLeftTimeTv = null;
    target.resultTv = null;
    target.productBuyTimeTv = null;
    target.goToMyAccount = null;
    target.buySuccessView = null;
    target.buyFailView = null;
    target.failedContentTv = null;
  }
}

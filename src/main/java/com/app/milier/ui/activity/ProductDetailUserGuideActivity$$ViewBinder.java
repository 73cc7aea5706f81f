/*
 * Binds the guide screen's root view, go-buy button and tip image by id onto the activity. Binding
 * fails with the field description when a required view is missing or of the wrong type, and
 * unbind clears all three references.
 */
package com.app.milier.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.app.milier.aladdin.R;

public class ProductDetailUserGuideActivity$$ViewBinder<T extends ProductDetailUserGuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.rootView = (View) finder.findRequiredView(source, R.id.root_view, "field 'rootView'");
    target.btnGoBuy = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.btn_go_buy, "field 'btnGoBuy'"), R.id.btn_go_buy, "field 'btnGoBuy'");
    target.imageTipIcon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_tip_icon, "field 'imageTipIcon'"), R.id.image_tip_icon, "field 'imageTipIcon'");
  }

  @Override public void unbind(T target) {
    target.rootView = null;
    target.btnGoBuy = null;
    target.imageTipIcon = null;
  }
}

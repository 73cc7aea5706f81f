/*
 * Binds HowToUsePointActivity's back-button field to the required view with id btn_action_back,
 * and clears the field on unbind.
 */
package com.app.milier.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.app.milier.aladdin.R;

public class HowToUsePointActivity$$ViewBinder<T extends HowToUsePointActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_action_back, "field 'btnActionBack'");
    // The field is a plain View, so the found view is stored without a cast.
    target.btnActionBack = view;
  }

  @Override public void unbind(T target) {
    target.btnActionBack = null;
  }
}

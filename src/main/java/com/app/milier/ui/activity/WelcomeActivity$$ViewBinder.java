/*
 * Connects WelcomeActivity to its layout. bind fills the fixed and welcome ImageViews from
 * required, type-checked views and unbind clears them; no listeners are attached.
 */
package com.app.milier.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.app.milier.aladdin.R;

public class WelcomeActivity$$ViewBinder<T extends com.app.milier.ui.activity.WelcomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.fixedView = finder.castView((View) finder.findRequiredView(source, R.id.img_fixed_view, "field 'fixedView'"), R.id.img_fixed_view, "field 'fixedView'");
    // Both image views must exist in the layout, so bind fails if either id is missing.
    target.welcomeView = finder.castView((View) finder.findRequiredView(source, R.id.img_welcome_view, "field 'welcomeView'"), R.id.img_welcome_view, "field 'welcomeView'");
  }

  @Override
  public void unbind(T target) {
    target.fixedView = null;
    target.welcomeView = null;
  }
}

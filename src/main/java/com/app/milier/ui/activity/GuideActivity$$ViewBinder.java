/*
 * Binds GuideActivity's viewPager field to the required view with id viewpager_content, and sets
 * the field back to null on unbind.
 */
package com.app.milier.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.app.milier.aladdin.R;

public class GuideActivity$$ViewBinder<T extends GuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager_content, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager_content, "field 'viewPager'");
  }

  @Override public void unbind(T target) {
    target.viewPager = null;
  }
}

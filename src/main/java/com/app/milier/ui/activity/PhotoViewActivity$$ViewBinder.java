/*
 * Attaches PhotoViewActivity's pager and page-indicator fields to views found by id in source;
 * unbind sets both fields back to null. Each lookup throws if its id is missing.
 */
package com.app.milier.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.app.milier.aladdin.R;
import com.app.milier.ui.component.BaseViewPagerIndicator;

public class PhotoViewActivity$$ViewBinder<T extends PhotoViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    // The cast has to match the declared field type.
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.view_pager_indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.view_pager_indicator, "field 'indicator'");
  }

  @Override public void unbind(T target) {
    target.viewPager = null;
    target.indicator = null;
  }
}

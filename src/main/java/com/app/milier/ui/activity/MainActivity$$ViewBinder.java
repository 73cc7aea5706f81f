/*
 * Binds MainActivity's view pager and bottom tab bar by id into its fields and clears both on
 * unbind. A missing or wrongly typed view makes bind throw.
 */
package com.app.milier.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.app.milier.aladdin.R;
import com.app.milier.ui.component.MainTab;

public class MainActivity$$ViewBinder<T extends com.app.milier.ui.activity.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager_content, "field 'viewPagerContent'");
    target.viewPagerContent = finder.castView(view, R.id.viewpager_content, "field 'viewPagerContent'");
    view = finder.findRequiredView(source, R.id.main_tab, "field 'mainTab'");
    target.mainTab = finder.castView(view, R.id.main_tab, "field 'mainTab'");
  }

  /**
   * Only the field references are dropped; the views themselves are left untouched.
   */
  @Override public void unbind(T target) {
    target.viewPagerContent = null;
    target.mainTab = null;
  }
}

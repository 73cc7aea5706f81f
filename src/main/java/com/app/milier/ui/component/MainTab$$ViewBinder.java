/*
 * Fills MainTab's tabs list with the four tab item views, looked up by ID in the order home,
 * surprise, share order, profile, and clears the list on unbind. That order fixes the indices
 * MainTab uses for its tabs.
 */
package com.app.milier.ui.component;

import butterknife.ButterKnife;

import com.app.milier.aladdin.R;

public class MainTab$$ViewBinder<T extends MainTab> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tabs = ButterKnife.Finder.listOf(
        finder.<MainTabItem>findRequiredView(source, R.id.main_tab_item_home, "field 'tabs'"), 
        finder.<MainTabItem>findRequiredView(source, R.id.main_tab_item_surprise, "field 'tabs'"), 
        finder.<MainTabItem>findRequiredView(source, R.id.main_tab_item_share_order, "field 'tabs'"), 
        finder.<MainTabItem>findRequiredView(source, R.id.main_tab_item_profile, "field 'tabs'"));
  }

  @Override public void unbind(T target) {
    target.tabs = null;
  }
}

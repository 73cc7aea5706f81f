/*
 * Fills and clears HomeFragmentUserGuideActivity.rootView for ButterKnife. bind looks up
 * R.id.root_view in source and casts it to View. unbind sets the field back to null so the target
 * no longer holds the view.
 */
package com.app.milier.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.app.milier.aladdin.R;

/**
 * Binds the root view of the home guide; findRequiredView fails if the layout lacks it.
 */
public class HomeFragmentUserGuideActivity$$ViewBinder<T extends HomeFragmentUserGuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.rootView = (View) finder.findRequiredView(source, R.id.root_view, "field 'rootView'");
  }

  @Override public void unbind(T target) {
    target.rootView = null;
  }
}

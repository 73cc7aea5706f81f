/*
 * Finds the close icon and background image of the coming-soon screen by id and casts both to
 * ImageView for the activity's fields; findRequiredView throws if either is missing. unbind nulls
 * both fields again.
 */
package com.app.milier.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.app.milier.aladdin.R;

// Generated code from Butter Knife. Do not modify!
public class ComingSoonActivity$$ViewBinder<T extends ComingSoonActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_close, "field 'closeButton'");
    target.closeButton = finder.castView(view, R.id.image_close, "field 'closeButton'");
    view = finder.findRequiredView(source, R.id.image_background, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.image_background, "field 'imageView'");
  }

  @Override public void unbind(T target) {
    target.closeButton = null;
    target.imageView = null;
  }
}

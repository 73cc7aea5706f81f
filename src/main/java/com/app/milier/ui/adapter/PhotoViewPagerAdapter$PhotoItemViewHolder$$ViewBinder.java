/*
 * Connects a photo page's single image view to a PhotoItemViewHolder. bind finds R.id.img in
 * source as a required view and casts it to ImageView. unbind sets the field back to null.
 */
package com.app.milier.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.app.milier.aladdin.R;

public class PhotoViewPagerAdapter$PhotoItemViewHolder$$ViewBinder<T extends PhotoViewPagerAdapter.PhotoItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img, "field 'imageView'");
    target.imageView = finder.<ImageView>castView(view, R.id.img, "field 'imageView'");
  }

  @Override
  public void unbind(T target) {
    target.imageView = null;
  }
}

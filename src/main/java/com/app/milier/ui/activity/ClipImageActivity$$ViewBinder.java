/*
 * Binds the crop view and save button into ClipImageActivity and routes the back button to its
 * onActionBack method. findRequiredView throws an error naming the field or method if an id is
 * missing. The back button is not stored, so unbind clears only the two fields. Clicks go through
 * Butter Knife's DebouncingOnClickListener, which ignores a tap arriving right after another.
 */
package com.app.milier.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.milier.aladdin.R;
import com.isseiaoki.simplecropview.CropImageView;

// Generated code from Butter Knife. Do not modify!
public class ClipImageActivity$$ViewBinder<T extends ClipImageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.crop_image_view, "field 'cropImageView'");
    target.cropImageView = finder.castView(view, R.id.crop_image_view, "field 'cropImageView'");
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave'");
    target.btnSave = (View) view;
    view = finder.findRequiredView(source, R.id.btn_action_back, "method 'onActionBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onActionBack();
      }
    });
  }

  @Override public void unbind(T target) {
    target.cropImageView = null;
    target.btnSave = null;
  }
}

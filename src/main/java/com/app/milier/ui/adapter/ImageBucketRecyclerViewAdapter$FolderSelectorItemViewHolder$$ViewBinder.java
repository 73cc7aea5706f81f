/*
 * Binds an image-folder row holder's required cover image and name text from its inflated layout,
 * and unbind clears both fields.
 */
package com.app.milier.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.app.milier.aladdin.R;

public class ImageBucketRecyclerViewAdapter$FolderSelectorItemViewHolder$$ViewBinder<T extends com.app.milier.ui.adapter.ImageBucketRecyclerViewAdapter.FolderSelectorItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_folder_cover, "field 'folderCover'");
    target.folderCover = finder.castView(view, R.id.img_folder_cover, "field 'folderCover'");
    view = finder.findRequiredView(source, R.id.tv_folder_name, "field 'folderName'");
    target.folderName = finder.castView(view, R.id.tv_folder_name, "field 'folderName'");
  }

  /**
   * Both fields set in bind are nulled, so the holder drops its view references.
   */
  @Override public void unbind(T target) {
    target.folderCover = null;
    target.folderName = null;
  }
}

/*
 * Wires SelectPicturesActivity's views when binding runs. Eight fields are looked up by ID, and
 * the four typed as TextView, ImageView, RecyclerView and GridView are checked by castView. The
 * back button gets a debouncing listener that calls onActionBack. Every lookup is required, so a
 * layout missing any of these IDs throws during bind, and unbind clears the eight fields but
 * leaves the back listener in place.
 */
package com.app.milier.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.milier.aladdin.R;

public class SelectPicturesActivity$$ViewBinder<T extends SelectPicturesActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fields declared as plain View are assigned without castView because any view fits them.
    view = finder.findRequiredView(source, R.id.btn_folder_selector, "field 'btnFolderSelector'");
    target.btnFolderSelector = view;
    view = finder.findRequiredView(source, R.id.tv_album_title, "field 'tvAlbumTitle'");
    // castView fails with a message naming the field if the found view is not a TextView.
    target.tvAlbumTitle = (TextView) finder.castView(view, R.id.tv_album_title, "field 'tvAlbumTitle'");
    view = finder.findRequiredView(source, R.id.popup_window, "field 'popupWindow'");
    target.popupWindow = view;
    view = finder.findRequiredView(source, R.id.popup_window_bg, "field 'popupWindowBg'");
    target.popupWindowBg = view;
    view = finder.findRequiredView(source, R.id.hierarchy_indicator, "field 'hierarchyIndicator'");
    target.hierarchyIndicator = (ImageView) finder.castView(view, R.id.hierarchy_indicator, "field 'hierarchyIndicator'");
    view = finder.findRequiredView(source, R.id.rcv_folder_selector_list, "field 'rcvFolderSelectorList'");
    target.rcvFolderSelectorList = (RecyclerView) finder.castView(view, R.id.rcv_folder_selector_list, "field 'rcvFolderSelectorList'");
    view = finder.findRequiredView(source, R.id.btn_select_complete, "field 'btnSelectComplete'");
    target.btnSelectComplete = view;
    view = finder.findRequiredView(source, R.id.rcv_bucket_img_list, "field 'rcvBucketImgList'");
    target.rcvBucketImgList = (GridView) finder.castView(view, R.id.rcv_bucket_img_list, "field 'rcvBucketImgList'");
    // Only back is bound here; the activity attaches its other click listeners itself in onCreate,
    // after bind.
    view = finder.findRequiredView(source, R.id.btn_action_back, "method 'onActionBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionBack();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The same eight fields bind assigns; a field added to bind needs a matching null here.
    target.btnFolderSelector = null;
    target.tvAlbumTitle = null;
    target.popupWindow = null;
    target.popupWindowBg = null;
    target.hierarchyIndicator = null;
    target.rcvFolderSelectorList = null;
    target.btnSelectComplete = null;
    target.rcvBucketImgList = null;
  }
}

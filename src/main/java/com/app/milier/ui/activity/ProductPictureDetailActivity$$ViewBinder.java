/*
 * Binds the picture list by id and attaches a debouncing click listener to the back button that
 * calls onActionBack on the activity. Unbind clears only listView, since the back button has no
 * field to clear.
 */
package com.app.milier.ui.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.milier.aladdin.R;

public class ProductPictureDetailActivity$$ViewBinder<T extends ProductPictureDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.listView = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.list_view_pic_content, "field 'listView'"), R.id.list_view_pic_content, "field 'listView'");
    ((View) finder.findRequiredView(source, R.id.btn_action_back, "method 'onActionBack'")).setOnClickListener(new DebouncingOnClickListener() {
      // The target parameter is final so that this anonymous listener can call it.
      @Override public void doClick(View p0) {
        target.onActionBack();
      }
    });
  }

  @Override public void unbind(T target) {
    target.listView = null;
  }
}

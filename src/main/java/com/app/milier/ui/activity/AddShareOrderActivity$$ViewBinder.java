/*
 * Binds three views of AddShareOrderActivity by id, casting two of them to their field types, and
 * routes back-button clicks to onActionBack. unbind clears the three fields but leaves the click
 * listener on the back view.
 */
package com.app.milier.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.app.milier.aladdin.R;

public class AddShareOrderActivity$$ViewBinder<T extends AddShareOrderActivity> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    // castView checks the found view against the field's declared type. A layout view of another
    // type fails here, with the field description in the message.
    target.gridViewPreview = finder.castView(finder.<View>findRequiredView(source, R.id.grid_view_preview, "field 'gridViewPreview'"), R.id.grid_view_preview, "field 'gridViewPreview'");
    target.btnSubmit = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit'");
    target.etContent = finder.castView(finder.<View>findRequiredView(source, R.id.et_content, "field 'etContent'"), R.id.et_content, "field 'etContent'");
    View view;
    view = finder.findRequiredView(source, R.id.btn_action_back, "method 'onActionBack'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not fire
    // onActionBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onActionBack();
      }
    });
  }

  @Override public void unbind(T target) {
    target.gridViewPreview = null;
    target.btnSubmit = null;
    target.etContent = null;
  }
}

/*
 * Connects the @Bind fields of JalmerixAlertDialog to the views of its layout. bind looks up each
 * id in the source, casts the view to the field's type where the field is a TextView, and stores
 * it on the target. unbind sets the same six fields back to null.
 */
package com.app.milier.ui.component;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.milier.aladdin.R;

public class JalmerixAlertDialog$$ViewBinder<T extends JalmerixAlertDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView fails if the id is absent from the layout, so every bound id must
    // exist in jalmerix_alert_dialog.
    view = finder.findRequiredView(source, R.id.view_dialog_title, "field 'titleView'");
    // titleView and divider are plain View fields, so they are stored without a cast.
    target.titleView = view;
    view = finder.findRequiredView(source, R.id.tv_dialog_title, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.tv_dialog_title, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.tv_dialog_content, "field 'contentTv'");
    target.contentTv = finder.castView(view, R.id.tv_dialog_content, "field 'contentTv'");
    view = finder.findRequiredView(source, R.id.btn_negative, "field 'negativeBtn'");
    target.negativeBtn = finder.castView(view, R.id.btn_negative, "field 'negativeBtn'");
    view = finder.findRequiredView(source, R.id.btn_positive, "field 'positiveBtn'");
    target.positiveBtn = finder.castView(view, R.id.btn_positive, "field 'positiveBtn'");
    view = finder.findRequiredView(source, R.id.view_divider, "field 'divider'");
    target.divider = view;
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind set, so the target no longer holds references to the views.
    target.titleView = null;
    target.titleTv = null;
    target.contentTv = null;
    target.negativeBtn = null;
    target.positiveBtn = null;
    target.divider = null;
  }
}

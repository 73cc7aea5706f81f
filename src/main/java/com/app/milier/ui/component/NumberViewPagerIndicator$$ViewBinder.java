/*
 * Connects the tvNumber field of NumberViewPagerIndicator to the tv_indicator_number view, failing
 * if the id is absent and casting it to TextView. unbind clears the field again.
 */
package com.app.milier.ui.component;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.milier.aladdin.R;

public class NumberViewPagerIndicator$$ViewBinder<T extends NumberViewPagerIndicator> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_indicator_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tv_indicator_number, "field 'tvNumber'");
  }

  @Override
  public void unbind(T target) {
    target.tvNumber = null;
  }
}

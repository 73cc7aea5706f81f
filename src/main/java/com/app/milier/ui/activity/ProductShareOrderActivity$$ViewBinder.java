/*
 * Binds the share-order RecyclerView by id and routes back-button clicks through a debouncing
 * listener to onActionBack. findRequiredView fails with the given description when a view is
 * missing. Unbind clears only the recycler field, because the button is not stored.
 */
package com.app.milier.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.milier.aladdin.R;

public class ProductShareOrderActivity$$ViewBinder<T extends ProductShareOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rcv_share_order_list, "field 'recyclerView'"), R.id.rcv_share_order_list, "field 'recyclerView'");
    ((View) finder.findRequiredView(source, R.id.btn_action_back, "method 'onActionBack'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onActionBack();
      }
    });
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}

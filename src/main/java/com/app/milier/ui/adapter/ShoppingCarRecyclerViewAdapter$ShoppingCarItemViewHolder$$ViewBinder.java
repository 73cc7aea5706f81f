/*
 * Wires a shopping-cart row's views into its holder. bind finds each of the six children by id in
 * the source view, casts it to the holder field's type and assigns it. unbind sets the same six
 * fields back to null.
 */
package com.app.milier.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.app.milier.aladdin.R;

public class ShoppingCarRecyclerViewAdapter$ShoppingCarItemViewHolder$$ViewBinder<T extends ShoppingCarRecyclerViewAdapter.ShoppingCarItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the layout lacks this id, so a
    // missing child is reported as soon as the row is bound.
    view = finder.findRequiredView(source, R.id.img_cover, "field 'cover'");
    target.cover = finder.castView(view, R.id.img_cover, "field 'cover'");
    view = finder.findRequiredView(source, R.id.tv_product_name, "field 'productName'");
    target.productName = finder.castView(view, R.id.tv_product_name, "field 'productName'");
    view = finder.findRequiredView(source, R.id.edit_tv_buy_person_time, "field 'editTvPersonTime'");
    target.editTvPersonTime = finder.castView(view, R.id.edit_tv_buy_person_time, "field 'editTvPersonTime'");
    view = finder.findRequiredView(source, R.id.checkbox_shopping_car_list_item, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.checkbox_shopping_car_list_item, "field 'checkBox'");
    view = finder.findRequiredView(source, R.id.btn_remove_person_time, "field 'btnRemovePersonTime'");
    // The minus and plus controls are cast to the holder's TextView fields.
    target.btnRemovePersonTime = finder.castView(view, R.id.btn_remove_person_time, "field 'btnRemovePersonTime'");
    view = finder.findRequiredView(source, R.id.btn_add_person_time, "field 'btnAddPersonTime'");
    target.btnAddPersonTime = finder.castView(view, R.id.btn_add_person_time, "field 'btnAddPersonTime'");
  }

  /**
   * Clearing the fields lets the holder drop its references to the row's views after unbinding.
   */
  @Override public void unbind(T target) {
    target.cover = null;
    target.productName = null;
    target.editTvPersonTime = null;
    target.checkBox = null;
    target.btnRemovePersonTime = null;
    target.btnAddPersonTime = null;
  }
}

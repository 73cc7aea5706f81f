/*
 * Connects PromotionListItem's cover, title and subtitle fields to the views with matching ids in
 * a source, and clears them on unbind. Each lookup is required, so a layout without one of the ids
 * fails with the field named in the message. Each view is cast to the field's declared type.
 */
package com.app.milier.ui.component;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.milier.aladdin.R;

public class PromotionListItem$$ViewBinder<T extends PromotionListItem> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.promotion_list_item_cover, "field 'cover'");
        target.cover = finder.castView(view, R.id.promotion_list_item_cover, "field 'cover'");
        view = finder.findRequiredView(source, R.id.promotion_list_item_title, "field 'title'");
        target.title = finder.castView(view, R.id.promotion_list_item_title, "field 'title'");
        view = finder.findRequiredView(source, R.id.promotion_list_item_subtitle, "field 'subtitle'");
        target.subtitle = finder.castView(view, R.id.promotion_list_item_subtitle, "field 'subtitle'");
    }

    @Override
    public void unbind(T target) {
        // After unbind the item's setters would dereference null fields, so they must not be
        // called.
        target.cover = null;
        target.title = null;
        target.subtitle = null;
    }
}

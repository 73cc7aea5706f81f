/*
 * Connects SelectAvatarItemComponent's avatar field to the required img_avatar view in a source,
 * cast to ImageView, and clears it on unbind; a missing id fails with the field named in the
 * message.
 */
package com.app.milier.ui.component;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.app.milier.aladdin.R;

public class SelectAvatarItemComponent$$ViewBinder<T extends SelectAvatarItemComponent> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.img_avatar, "field 'avatar'");
        target.avatar = finder.castView(view, R.id.img_avatar, "field 'avatar'");
    }

    @Override
    public void unbind(T target) {
        target.avatar = null;
    }
}

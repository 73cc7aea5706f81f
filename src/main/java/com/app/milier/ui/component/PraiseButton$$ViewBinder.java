/*
 * Connects PraiseButton's three view fields to the views with matching ids in a source, and clears
 * them again on unbind. Each lookup is required, so a missing id fails with the field named in the
 * message. The icon and text are cast to their field types, while backgroundView stays a plain
 * View.
 */
package com.app.milier.ui.component;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.milier.aladdin.R;

public class PraiseButton$$ViewBinder<T extends PraiseButton> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.praise_icon, "field 'praiseButton'");
        target.praiseButton = finder.castView(view, R.id.praise_icon, "field 'praiseButton'");
        view = finder.findRequiredView(source, R.id.praise_text, "field 'praiseText'");
        target.praiseText = finder.castView(view, R.id.praise_text, "field 'praiseText'");
        view = finder.findRequiredView(source, R.id.view_background, "field 'backgroundView'");
        target.backgroundView = view;
    }

    @Override
    public void unbind(T target) {
        // After this the PraiseButton setters would dereference null fields, so they must not be
        // called.
        target.praiseButton = null;
        target.praiseText = null;
        target.backgroundView = null;
    }
}

/*
 * Connects RedBagChooseActivity's annotated fields to views in its layout and wires its back
 * button. bind looks up each view by id in source, casts it to the field's type and stores it on
 * target. unbind clears those fields again.
 */
package com.app.milier.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.milier.aladdin.R;

public class RedBagChooseActivity$$ViewBinder<T extends RedBagChooseActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup fails with the quoted field or method description if the id is absent. The
        // layout must therefore keep all four field ids plus btn_action_back.
        view = finder.findRequiredView(source, R.id.rcv_red_bag_list, "field 'rcvRedBagList'");
        target.rcvRedBagList = finder.castView(view, R.id.rcv_red_bag_list, "field 'rcvRedBagList'");
        view = finder.findRequiredView(source, R.id.btn_ok, "field 'okBtn'");
        target.okBtn = finder.castView(view, R.id.btn_ok, "field 'okBtn'");
        view = finder.findRequiredView(source, R.id.btn_use_red_bag, "field 'useRedBagBtn'");
        target.useRedBagBtn = finder.castView(view, R.id.btn_use_red_bag, "field 'useRedBagBtn'");
        view = finder.findRequiredView(source, R.id.view_use_red_bag, "field 'useRedBagView'");
        target.useRedBagView = finder.castView(view, R.id.view_use_red_bag, "field 'useRedBagView'");
        view = finder.findRequiredView(source, R.id.btn_action_back, "method 'onActionBack'");
        // The debouncing listener drops rapid repeat taps, so onActionBack runs once per burst of
        // clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onActionBack();
            }
        });
    }

    /**
     * Only the four fields are cleared. The back button keeps its listener, which still refers to
     * target.
     */
    @Override public void unbind(T target) {
        target.rcvRedBagList = null;
        target.okBtn = null;
        target.useRedBagBtn = null;
        target.useRedBagView = null;
    }
}

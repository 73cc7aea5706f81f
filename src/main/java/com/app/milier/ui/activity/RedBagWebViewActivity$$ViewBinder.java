/*
 * Connects RedBagWebViewActivity's web view, title text and swipe-refresh layout to their layout
 * ids and wires the back button to onActionBack. unbind clears the three fields but leaves the
 * click listener in place.
 */
package com.app.milier.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.milier.aladdin.R;
import com.app.milier.refresh.CustomSwipeRefreshLayout;

public class RedBagWebViewActivity$$ViewBinder<T extends RedBagWebViewActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id makes the lookup fail with the quoted description. The layout must keep
        // webview, title, swipe_layout_refresh_view and btn_action_back.
        view = finder.findRequiredView(source, R.id.webview, "field 'webView'");
        target.webView = finder.castView(view, R.id.webview, "field 'webView'");
        view = finder.findRequiredView(source, R.id.title, "field 'text'");
        target.text = finder.castView(view, R.id.title, "field 'text'");
        view = finder.findRequiredView(source, R.id.swipe_layout_refresh_view, "field 'refreshView'");
        target.refreshView = finder.castView(view, R.id.swipe_layout_refresh_view, "field 'refreshView'");
        view = finder.findRequiredView(source, R.id.btn_action_back, "method 'onActionBack'");
        // Debounced, so a burst of taps calls onActionBack only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onActionBack();
            }
        });
    }

    @Override public void unbind(T target) {
        target.webView = null;
        target.text = null;
        target.refreshView = null;
    }
}

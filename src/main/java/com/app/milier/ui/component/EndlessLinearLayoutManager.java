/*
 * List layout manager that drives an EndlessLoader. It hands each new adapter to the loader so the
 * loader can observe row insertions. After every completed layout and every scroll, including
 * horizontal ones, it asks the loader whether the last row is visible. The public loadingDisabled
 * field is read live through the loader's override, so setting it needs no other call.
 */
package com.app.milier.ui.component;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.app.milier.common.Callbacks;

/**
 * List that asks for the next page when its last row shows (see EndlessLoader). Screens set
 * loadingDisabled when the first page came back empty.
 */
public class EndlessLinearLayoutManager extends LinearLayoutManager {
    public boolean loadingDisabled;

    /**
     * The anonymous subclass lets the loader read this manager's current field value; the loader
     * is given this list as its layout manager.
     */
    private final EndlessLoader loader = new EndlessLoader(this) {
        @Override
        boolean loadingDisabled() {
            return loadingDisabled;
        }
    };

    public EndlessLinearLayoutManager(Context context) {
        super(context);
    }

    public EndlessLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setLoadListener(Callbacks.ValueCallback listener) {
        loader.setLoadListener(listener);
    }

    /**
     * Another name for setLoadListener; both set the same single listener, so whichever is called
     * last wins.
     */
    public void setOnLoadMoreListener(Callbacks.ValueCallback listener) {
        setLoadListener(listener);
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        super.onAdapterChanged(oldAdapter, newAdapter);
        // Moves the loader's observer to the new adapter and resets paging to page 0. No next page
        // is asked for until the new adapter's first fill arrives.
        loader.setAdapter(newAdapter);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        loader.checkLastRow();
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The check runs after super, so findLastVisibleItemPosition already sees the rows this
        // scroll brought in.
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        loader.checkLastRow();
        return scrolled;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        loader.checkLastRow();
        return scrolled;
    }
}

/*
 * Observes the adapter and keeps three pieces of state: page, loading and exhausted. checkLastRow
 * is the only place a request starts. onChanged and onItemRangeInserted are the only places where
 * a pending request ends or the state resets. Every listener call goes through postOnAnimation, so
 * it runs on a later frame rather than inside RecyclerView's layout, scroll or observer dispatch.
 */
package com.app.milier.ui.component;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.app.milier.common.Callbacks;

/**
 * Paging shared by EndlessLinearLayoutManager and EndlessGridLayoutManager. The presenter loads
 * page 1 itself; once a page is in the adapter, showing the last row asks the listener for the
 * next page (onIntResult 2, 3, ...). The rows appended after that request are reported with
 * onBoolResult(rows were added); an empty page stops the requests. A list set again from outside
 * (notifyDataSetChanged, or rows added with no request pending) starts over at page 1, and if
 * loading is disabled then, onBoolResult(false) lets the screen show its no-content view.
 */
abstract class EndlessLoader extends RecyclerView.AdapterDataObserver {
    /**
     * Supplies the item count and last visible position and posts the listener calls; both endless
     * managers pass themselves.
     */
    private final LinearLayoutManager layoutManager;
    /**
     * While this is null, checkLastRow never asks and listSet's posted call is skipped.
     */
    private Callbacks.ValueCallback loadListener;
    private RecyclerView.Adapter adapter;
    // last page in the adapter; 0 until the presenter's first page arrives
    private int page;
    /**
     * True from a request until the next insertion or change; it blocks further requests in the
     * meantime.
     */
    private boolean loading;
    /**
     * Set when a requested page inserts no rows; it stays set until the list is set again or the
     * adapter changes.
     */
    private boolean exhausted;

    EndlessLoader(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    abstract boolean loadingDisabled();

    void setLoadListener(Callbacks.ValueCallback loadListener) {
        this.loadListener = loadListener;
    }

    /**
     * Moves the observer from the old adapter to the new one, so only one adapter reports here;
     * passing null just detaches.
     */
    void setAdapter(RecyclerView.Adapter newAdapter) {
        if (adapter != null) {
            adapter.unregisterAdapterDataObserver(this);
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(this);
        }
        // Page 0 keeps checkLastRow silent until the first fill arrives through onChanged or an
        // insertion with no request pending.
        page = 0;
        loading = false;
        exhausted = false;
    }

    /**
     * Called after each layout and scroll; asks for the next page when the last row shows.
     */
    void checkLastRow() {
        // Example: with 20 rows, page 1, no request pending and last visible position 19, it asks
        // for page 2. At position 18, or with 0 rows, nothing happens.
        int count = layoutManager.getItemCount();
        if (loadListener == null || page == 0 || loading || exhausted || loadingDisabled()
                || count == 0 || layoutManager.findLastVisibleItemPosition() != count - 1) {
            return;
        }
        // Set before posting, so further checks from the same layout or scroll cannot queue a
        // second request for the same page.
        loading = true;
        // Captured now, because page can change before the posted runnable runs.
        final int nextPage = page + 1;
        // posted, as this runs in the middle of a layout or scroll
        layoutManager.postOnAnimation(new Runnable() {
            @Override
            public void run() {
                loadListener.onIntResult(nextPage);
            }
        });
    }

    @Override
    public void onChanged() {
        listSet();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        // An insertion with no request pending is treated as a freshly set list.
        if (!loading) {
            listSet();
            return;
        }
        loading = false;
        // Example: after listSet page is 1 and page 2 is requested; 10 inserted rows make page 2
        // and report true, so the next check asks for page 3. 0 rows set exhausted and report
        // false.
        final boolean rowsAdded = itemCount > 0;
        if (rowsAdded) {
            page++;
        } else {
            exhausted = true;
        }
        layoutManager.postOnAnimation(new Runnable() {
            @Override
            public void run() {
                loadListener.onBoolResult(rowsAdded);
            }
        });
    }

    /**
     * Restarts at page 1, because the list now holds a first page. Any request still pending is
     * dropped, so a late insertion for it is treated as another fresh list.
     */
    private void listSet() {
        page = 1;
        loading = false;
        exhausted = false;
        // posted: the screen sets loadingDisabled just before or just after it fills the adapter
        layoutManager.postOnAnimation(new Runnable() {
            @Override
            public void run() {
                // loadingDisabled is read when the post runs, not when the list was set.
                if (loadListener != null && loadingDisabled()) {
                    loadListener.onBoolResult(false);
                }
            }
        });
    }
}

/*
 * Overrides nothing from ItemDecoration, so nothing is drawn; the context argument is ignored.
 */
package com.app.milier.ui.component;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

/**
 * Item decoration that leaves every item without offsets.
 */
public class ZeroOffsetItemDecoration extends RecyclerView.ItemDecoration {

    public ZeroOffsetItemDecoration(Context context) {
    }
}

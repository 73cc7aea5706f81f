/*
 * Builds the support library divider for the given orientation and swaps its default drawable for
 * dividerRes. The drawable is resolved through ContextCompat, so it works on older API levels.
 */
package com.app.milier.ui.component;

import android.content.Context;
import android.support.v4.content.ContextCompat;

/**
 * The support library's divider with the app's drawable: drawn after every row of a
 * LinearLayoutManager list. The last flag is false at every caller and changes nothing.
 */
public class DividerItemDecoration extends android.support.v7.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation, int dividerRes, boolean flag) {
        super(context, orientation);
        setDrawable(ContextCompat.getDrawable(context, dividerRes));
    }
}

/*
 * Shows a non-scrolling grid of integers, four per row, with a transparent selector so touched
 * cells show no highlight. setContent wraps the given list in an IntegerListAdapter, replacing any
 * earlier adapter, and the grid grows in height to show all of it.
 */
package com.app.milier.ui.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;

import com.app.milier.ui.adapter.IntegerListAdapter;

import java.util.List;

public class NumberGrid extends NoScrollGridView {
    public NumberGrid(Context context) {
        this(context, null);
    }

    public NumberGrid(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberGrid(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setNumColumns(4);
        setSelector(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setContent(List<Integer> list) {
        setAdapter(new IntegerListAdapter(list));
    }
}

/*
 * Measures as a square based on height: the height spec is used for both dimensions, so an exact
 * height of 200 px gives 200 x 200. Both constructors take AttributeSet, so it can only be created
 * with attributes, as from a layout.
 */
package com.app.milier.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SquaredWithHeigthLayout extends FrameLayout {

    public SquaredWithHeigthLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquaredWithHeigthLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, heightMeasureSpec);
    }
}

/*
 * Shows the current page as a position over a total, for example 3/5, in a single text view
 * inflated from its own layout. setCount stores the total and resets the text to the first item.
 * setActiveItem turns a zero-based index into the one-based number shown.
 */
package com.app.milier.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.milier.aladdin.R;

public class NumberViewPagerIndicator extends FrameLayout {
    @Bind(R.id.tv_indicator_number) TextView tvNumber;
    private View rootView;
    private int count;

    public NumberViewPagerIndicator(Context context) {
        this(context, null);
    }

    public NumberViewPagerIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberViewPagerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        rootView = LayoutInflater.from(context).inflate(R.layout.nubmer_viewpager_indicator_component, this, true);
        ButterKnife.bind(this, rootView);
    }

    /**
     * For a count of 5, i = 2 gives 3/5. Until setCount runs, count is 0.
     */
    public void setActiveItem(int i) {
        tvNumber.setText((i + 1) + "/" + count);
    }

    public void setCount(int n) {
        count = n;
        // Passes 0, so right after setCount the text reads "1/count".
        setActiveItem(0);
    }
}

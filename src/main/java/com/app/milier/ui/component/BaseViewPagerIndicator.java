/*
 * A horizontal, centred row of dot images that marks which pager page is current. setCount builds
 * one ImageView per page and then marks item 0. setActiveItem restores the previously marked dot
 * and highlights the new one with the active drawable or, when none is set, a primary-colour
 * filter. Dots start with the inactive drawable or a default white one, and index remembers the
 * last highlighted dot between calls.
 */
package com.app.milier.ui.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.app.milier.aladdin.R;
import com.app.milier.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class BaseViewPagerIndicator extends LinearLayout
{
    private Context context;
    private int activeResId;
    private int inactiveResId;
    private int itemWidth;
    private int itemHeight;
    private List<ImageView> dots =  new ArrayList<>();
    private int index = 0;

    public BaseViewPagerIndicator(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        this.context = context;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BaseViewPagerIndicator);
        // Styleable attributes are read by index: 0 and 1 are the active and inactive drawables, 2
        // is the dot height (default 5dp) and 3 is the width (default 16dp).
        itemHeight = a.getDimensionPixelSize(2, DensityUtils.dpToPx(context, 5.0F));
        itemWidth = a.getDimensionPixelOffset(3, DensityUtils.dpToPx(context, 16.0F));

        // -1 marks a missing drawable, and the checks below treat any value at or below zero as
        // absent.
        activeResId = a.getResourceId(0, -1);
        inactiveResId = a.getResourceId(1, -1);
        a.recycle();
    }

    private void removeAllDots()
    {
        for (ImageView dot : dots)
        {
            this.removeView(dot);
        }
    }

    public void setActiveItem(int index)
    {
        if (dots.size() == 0)
        {
            return;
        }

        // Indices past the end wrap around: with 4 dots, index 6 becomes 2.
        if (index >= dots.size())
        {
            index = index % dots.size();
        }

        // this.index can point past a list that setCount has just shrunk, so the old dot is reset
        // only when it still exists.
        if (this.index < dots.size())
        {
            if (inactiveResId <= 0)
            {
                dots.get(this.index).clearColorFilter();
            }
            else
            {
                dots.get(this.index).setImageResource(inactiveResId);
            }
        }

        if (activeResId <= 0)
        {
            dots.get(index).setColorFilter(getResources().getColor(R.color.app_color_primary));
        }
        else
        {
            dots.get(index).setImageResource(activeResId);
        }

        this.index = index;
    }

    public void setCount(int count)
    {
        removeAllDots();
        // A fresh list drops the references to the views that were just removed.
        dots = new ArrayList<>();

        for (int i = 0; i < count; i++)
        {
            ImageView dot = new ImageView(context);
            dot.setLayoutParams(new LayoutParams(itemWidth, itemHeight));

            if (inactiveResId <= 0)
            {
                dot.setImageResource(R.drawable.dot_white);
            }
            else
            {
                dot.setImageResource(inactiveResId);
            }

            dots.add(dot);
            addView(dot);
        }

        // With count 0 this returns at once, because there are no dots.
        setActiveItem(0);
    }
}

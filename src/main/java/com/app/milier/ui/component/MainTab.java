/*
 * A tab bar that inflates four MainTabItem views, binds them into an ordered list once inflation
 * finishes, and reports taps by list index. setActiveItem moves the active mark from the previous
 * index to the new one. updateGradient blends the colours of two neighbouring tabs while a pager
 * swipe is in progress.
 */
package com.app.milier.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.milier.aladdin.R;

import java.util.List;

public class MainTab extends LinearLayout implements View.OnClickListener
{
    @Bind({R.id.main_tab_item_home, R.id.main_tab_item_surprise, R.id.main_tab_item_share_order, R.id.main_tab_item_profile})
    List<MainTabItem> tabs;

    private int activeIndex = 0;

    private OnTabItemClickListener listener;

    public MainTab(Context context)
    {
        this(context, null);
    }

    public MainTab(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public MainTab(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Items are attached as children of this layout so ButterKnife can find them by ID.
        inflater.inflate(R.layout.main_tab_component, this, true);
    }

    public void updateGradient(int position, float positionOffset, int positionOffsetPixels)
    {
        // Mid-swipe from position to position + 1: at offset 0.25 the current tab gets 0.75 and
        // the next tab 0.25, while offset 0 leaves the colours unchanged.
        if (positionOffset > 0)
        {
            MainTabItem fromTab = tabs.get(position);
            MainTabItem toTab = tabs.get(position + 1);
            fromTab.setColorGradient(1.0F - positionOffset);
            toTab.setColorGradient(positionOffset);
        }
    }

    @Override
    public void onClick(View v)
    {
        if (listener != null)
        {
            // indexOf maps the clicked view back to its position in tabs, which follows the
            // binding order.
            listener.onTabItemClick(tabs.indexOf(v));
        }
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();

        ButterKnife.bind(this);

        // Tab 0 starts active, matching the initial value of activeIndex.
        tabs.get(0).setActive(true);

        for (MainTabItem item : tabs)
        {
            item.setOnClickListener(this);
        }
    }

    public void setActiveItem(int index)
    {
        // The old tab is cleared first, so passing the current index still leaves that tab active.
        tabs.get(activeIndex).setActive(false);
        tabs.get(index).setActive(true);

        activeIndex = index;
    }

    public void setOnTabItemClickListener(OnTabItemClickListener listener)
    {
        this.listener = listener;
    }

    public interface OnTabItemClickListener
    {
        void onTabItemClick(int index);
    }
}

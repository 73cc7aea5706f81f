/*
 * Shows the guide pages in a ViewPager backed by GuidePagerAdapter; it extends plain Activity, so
 * no event manager is involved.
 */
package com.app.milier.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.milier.aladdin.R;
import com.app.milier.ui.adapter.GuidePagerAdapter;

public class GuideActivity extends Activity {

    @Bind(R.id.viewpager_content)
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide_activity);
        ButterKnife.bind(this);

        GuidePagerAdapter adapter = new GuidePagerAdapter(this);
        viewPager.setAdapter(adapter);
        // Keeps one page on each side of the current one alive, so a swipe to a neighbouring page
        // does not rebuild it.
        viewPager.setOffscreenPageLimit(1);
    }
}

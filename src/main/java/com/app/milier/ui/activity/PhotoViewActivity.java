/*
 * Shows a pager of images passed in the Intent, opens it at a given index, and closes with a fade
 * when a photo is tapped. The list comes from the images extra and the start index from the
 * position extra, which defaults to 0; a missing list is replaced by an empty one. For zero or one
 * image the indicator is hidden and never wired. With more images it is sized to the list and
 * follows each page change.
 */
package com.app.milier.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.milier.aladdin.R;
import com.app.milier.ui.adapter.ImagePagerAdapter;
import com.app.milier.ui.adapter.PhotoViewPagerAdapter;
import com.app.milier.ui.component.BaseViewPagerIndicator;

import java.util.ArrayList;

public class PhotoViewActivity extends PlainBaseActivity {
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    @Bind(R.id.view_pager_indicator)
    BaseViewPagerIndicator indicator;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_view_activity);
        ButterKnife.bind(this);
        ArrayList images = (ArrayList) getIntent().getSerializableExtra("images");
        int position = getIntent().getIntExtra("position", 0);
        if (images == null) {
            images = new ArrayList<>(0);
        }
        if (images.size() <= 1) {
            indicator.setVisibility(View.GONE);
        }
        final PhotoViewPagerAdapter pagerAdapter = new PhotoViewPagerAdapter(images);
        viewPager.setAdapter(pagerAdapter);
        // setCurrentItem comes after setAdapter, because the pager needs its pages before it can
        // move to one.
        viewPager.setCurrentItem(position);
        if (images.size() > 1) {
            indicator.setCount(images.size());
            indicator.setActiveItem(position);
        }
        if (images.size() > 1) {
            viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int i) {
                    indicator.setActiveItem(i);
                }
            });
        }
        pagerAdapter.setOnPhotoClickListener(new ImagePagerAdapter.OnImageClickListener() {
            @Override
            public void onItemClick(int position, View itemView) {
                // overridePendingTransition right after finish sets the fade used for closing this
                // screen.
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });
    }

}

/*
 * Same fragment-list pager behaviour under another name; it passes the manager and list unchanged
 * to FragmentListPagerAdapter.
 */
package com.app.milier.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

public class SimpleFragmentPagerAdapter extends FragmentListPagerAdapter {

    public SimpleFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {

        super(fm, fragments);

    }
}

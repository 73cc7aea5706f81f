/*
 * Gives titles to the fragment pages of a pager: position 0 gets the first Chinese title, and
 * position 1 or any other position gets the second.
 */
package com.app.milier.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

public class RaffleStatusPagerAdapter extends FragmentListPagerAdapter {

    public RaffleStatusPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
        super(fragmentManager, fragments);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title;
        switch (position) {
            case 0:
                title = "进行中";
                break;
            case 1:
            default:
                title = "已完成";
                break;
        }

        return title;
    }
}

/*
 * Pages through ImageBean items, creating a new ImageView for each page and loading its imageUri
 * through ImageLoadUtil. The view itself is the page key, so isViewFromObject is an identity check
 * and destroyItem removes that same view.
 */
package com.app.milier.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.app.milier.utils.ImageLoadUtil;
import com.jalmerix.api.bean.ImageBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BasicImagePagerAdapter extends PagerAdapter{

    private List<ImageBean> images = new ArrayList<>();

    public BasicImagePagerAdapter(List<ImageBean> images) {

        // Replaces the empty default list, so a null argument makes getCount throw a
        // NullPointerException.
        this.images = images;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        container.removeView((View)object);

    }

    @Override
    public int getCount() {

        return images.size();

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        ImageView view = new ImageView(container.getContext());

        HashMap<String, Integer> options = new HashMap<>();

        options.put("width", 0);
        options.put("quality", 80);

        // Every page gets the same fixed options, width 0 and quality 80, along with the argument
        // 1.
        ImageLoadUtil.loadImage(view, 1, options, this.images.get(position).imageUri);

        container.addView(view);

        return view;

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {

        return view == object;
    }

}

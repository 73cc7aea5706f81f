/*
 * Backs a list of pictures, reading the list passed to the constructor or setImages in place.
 * getCount treats a null list as empty. Each row is an ImageView, and ImageLoadUtil loads the
 * row's imageUri into it with scale type 7 and an options map whose "width" entry is 0.
 */
package com.app.milier.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.app.milier.utils.ImageLoadUtil;
import com.jalmerix.api.bean.ImageBean;

import java.util.HashMap;
import java.util.List;

/**
 * Product detail pictures, one full-width picture a row.
 */
public class PictureListAdapter extends BaseAdapter {

    private List<ImageBean> images;

    public PictureListAdapter(List<ImageBean> images) {
        this.images = images;
    }

    /**
     * Replaces the list reference and redraws the list view; passing null makes getCount return 0.
     */
    public void setImages(List<ImageBean> images) {
        this.images = images;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return images == null ? 0 : images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused only when it is an ImageView, otherwise a new one is made.
        // Layout params and adjustViewBounds are set again either way, so a reused row ends up
        // like a new one.
        ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(parent.getContext());
        // With WRAP_CONTENT height, adjustViewBounds lets the row's height follow the picture's
        // aspect ratio.
        view.setAdjustViewBounds(true);
        view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));

        // scale type 7: the screen's width, the height kept in proportion
        HashMap<String, Integer> options = new HashMap<>();
        options.put("width", 0);
        ImageLoadUtil.loadImage(view, 7, options, images.get(position).imageUri);
        return view;
    }
}

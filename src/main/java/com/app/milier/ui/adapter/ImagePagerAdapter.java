/*
 * Pages through ImageBean items, each shown as a new ImageView with the configured scale type.
 * Each page's click listener reports its position and view to an OnImageClickListener. Because
 * getItemPosition always answers POSITION_NONE, setImages makes the ViewPager discard every page
 * and rebuild it against the new list.
 */
package com.app.milier.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.app.milier.utils.ImageLoadUtil;
import com.jalmerix.api.bean.ImageBean;

import java.util.HashMap;
import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {

    private List<ImageBean> images;
    private ImageView.ScaleType scaleType;
    private OnImageClickListener listener;

    public ImagePagerAdapter(List<ImageBean> images) {
        // Defaults to FIT_CENTER scaling.
        this(images, ImageView.ScaleType.FIT_CENTER);
    }

    public ImagePagerAdapter(List<ImageBean> images, ImageView.ScaleType scaleType) {
        this.images = images;
        this.scaleType = scaleType;
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        this.listener = listener;
    }

    public void setImages(List<ImageBean> images) {

        this.images = images;
        notifyDataSetChanged();

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        container.removeView((View) object);

    }

    @Override
    public int getCount() {

        return images.size();

    }

    /**
     * 返回POSITION_NONE，每次notifyDataSetChanged()时所有页面都会重新生成
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        ImageView view = new ImageView(container.getContext());
        view.setScaleType(scaleType);

        // An item with a null imageUri still gets a page; it stays empty but remains clickable.
        if (this.images.get(position).imageUri != null) {

            HashMap<String, Integer> options = new HashMap<>();

            options.put("width", 0);
            options.put("quality", 80);

            ImageLoadUtil.loadImage(view, 1, options, this.images.get(position).imageUri);

        }

        container.addView(view);

        // The item's href is kept as the view's tag, and the view is what the click listener
        // receives.
        view.setTag(this.images.get(position).href);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The listener is read at click time, so it may be set after pages already exist.
                if (listener != null) {
                    // Reports the page position.
                    listener.onItemClick(position, v);
                }

            }
        });

        return view;

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {

        return view == object;

    }


    public interface OnImageClickListener {
        void onItemClick(int position, View view);
    }

}

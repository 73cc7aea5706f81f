/*
 * Fills a grid with one image tile per image bean and reports tile clicks by position to an
 * optional listener. getView builds a new tile on every call and loads the bean's image URI into
 * it through ImageLoadUtil with a fixed size map. It wires the click handler before returning the
 * tile.
 */
package com.app.milier.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.app.milier.ui.component.SquaredImageView;
import com.app.milier.utils.ImageLoadUtil;
import com.jalmerix.api.bean.ImageBean;

import java.util.HashMap;
import java.util.List;

public class ImageGridAdapter extends BaseAdapter {

    public interface OnImageClickListener{
        void onImageClick(int position);
    }

    private List<ImageBean> imageList;

    private OnImageClickListener listener;

    public ImageGridAdapter(List<ImageBean> imageList){
        this.imageList = imageList;
    }

    public void setOnImageClickListener(OnImageClickListener listener){
        this.listener = listener;
    }


    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows no tiles.
        return imageList == null ? 0 : imageList.size();
    }

    @Override
    public Object getItem(int position) {
        return imageList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The recycled view passed in is ignored; a fresh tile is created each time.
        convertView = new SquaredImageView(parent.getContext());
        ((SquaredImageView)convertView).setScaleType(ImageView.ScaleType.CENTER_CROP);
        convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));

        HashMap<String, Integer> options = new HashMap<>();
        options.put("heigth", 60);
        options.put("width", 60);
        options.put("quality", 60);

        // The listener is read at click time, so one set after the tile was built still receives
        // the position captured here.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onImageClick(position);
                }
            }
        });

        ImageLoadUtil.loadImage((SquaredImageView)convertView, 6, options, imageList.get(position).imageUri);

        return convertView;
    }
}

/*
 * A non-scrolling grid of images with stretched columns and no selection highlight. setImages
 * wraps the list in an ImageGridAdapter and passes each image tap, by position, to the listener
 * set through setMyItemClickListener. That listener is read at tap time, so it may be set before
 * or after setImages.
 */
package com.app.milier.ui.component;

import android.content.Context;
import android.util.AttributeSet;

import com.app.milier.ui.adapter.ImageGridAdapter;
import com.jalmerix.api.bean.ImageBean;

import java.util.List;

public class Gallery extends NoScrollGridView
{
    /**
     * This field uses the nested interface, not AdapterView's listener, and passes only the
     * position.
     */
    private OnItemClickListener itemClickListener;

    public Gallery(Context context)
    {
        this(context, null);
    }

    public Gallery(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public Gallery(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        setStretchMode(STRETCH_COLUMN_WIDTH);

        setSelector(android.R.color.transparent);
    }

    public void setImages(List<ImageBean> images)
    {
        ImageGridAdapter adapter = new ImageGridAdapter(images);
        adapter.setOnImageClickListener(new ImageGridAdapter.OnImageClickListener()
        {
            @Override
            public void onImageClick(int position)
            {
                // Taps made before any listener is set are ignored.
                if (itemClickListener != null)
                {
                    itemClickListener.onItemClick(position);
                }
            }
        });
        setAdapter(adapter);
    }

    public void setMyItemClickListener(OnItemClickListener listener)
    {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener
    {
        void onItemClick(int position);
    }
}

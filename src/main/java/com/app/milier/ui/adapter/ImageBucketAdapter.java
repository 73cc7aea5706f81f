/*
 * Grid adapter for picking local images, where each cell shows a square Picasso thumbnail and a
 * selection checkbox. When enabled, a camera button cell comes first at position 0. Views are
 * created once per position and kept in a position-keyed map of holders, which getView reuses
 * instead of the recycled convertView. Each holder remembers the image id and selection state last
 * bound, so they can be read back from it.
 */
package com.app.milier.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.app.milier.aladdin.R;
import com.app.milier.bean.ImageItemBean;
import com.app.milier.ui.component.MyCheckBox;
import com.app.milier.utils.FileUtil;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageBucketAdapter extends BaseAdapter {

    private List<ImageItemBean> items;
    private boolean showCamera;
    /**
     * Holds one holder per adapter position and never evicts, so each position keeps the same view
     * for the adapter's lifetime. The capacity hint is the item count at construction.
     */
    private Map<Integer, ImageBucketViewHolder> holders;


    public ImageBucketAdapter(List<ImageItemBean> items, boolean showCamera) {

        this.showCamera = showCamera;
        this.items = items;
        this.holders = new HashMap<Integer, ImageBucketViewHolder>(items.size());

    }

    @Override
    public int getCount() {
        // The camera cell adds one: 3 images with showCamera give 4 cells.
        return showCamera ? items.size() + 1 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // No item object is exposed for any position.
        return null;
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View currentView;

        // convertView is ignored; the cached holder for this position is used when present.
        ImageBucketViewHolder holder = holders.get(position);

        if (holder == null) {

            if (showCamera && position == 0) {
                currentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.take_camera_btn_component,
                                                                               parent,
                                                                               false);
                holder = new ImageBucketViewHolder(currentView, false);
            } else {
                currentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_bucket_item_component,
                                                                               parent,
                                                                               false);
                holder = new ImageBucketViewHolder(currentView, true);
            }

            holders.put(position, holder);
            // Stores the holder on the cell view so it can be read back from the view alone.
            currentView.setTag(holder);

        } else {
            currentView = holder.itemView;
        }

        // Image cells are rebound on every call. With the camera cell first the index shifts back
        // by one, so position 2 binds items[1]. Camera cells bind nothing.
        if (holder.isImageItem) holder.bindItem(items.get(showCamera ? position - 1 : position));


        return currentView;

    }


    public static class ImageBucketViewHolder {

        private final int thumbSize;
        private int imageId;
        View itemView;
        ImageView thumbnailView;
        MyCheckBox checkBox;
        boolean selected;
        boolean isImageItem;

        ImageBucketViewHolder(View itemView, boolean isImageItem) {

            this.isImageItem = isImageItem;
            this.itemView = itemView;

            // Edge length in pixels of the square thumbnail, read from a dimension resource.
            thumbSize = itemView.getResources().getDimensionPixelSize(R.dimen.app_image_bucket_item_size);

            // Camera cells get no thumbnail or checkbox, so those fields stay null for them and
            // bindItem is only reached for image cells.
            if (isImageItem) {
                thumbnailView = (ImageView) itemView.findViewById(R.id.img);
                checkBox = (MyCheckBox) itemView.findViewById(R.id.checkbox_image_item);
            }

        }

        public void bindItem(ImageItemBean imageItemBean) {

            // Falls back to the full image path when no thumbnail file exists.
            String file = FileUtil.fileExists(imageItemBean.thumbnailPath) ?
                    imageItemBean.thumbnailPath : imageItemBean.imagePath;

            // resize plus centerCrop fills the square cell, cropping the longer side.
            Picasso.with(itemView.getContext()).load(new File(file)).resize(thumbSize, thumbSize).centerCrop().into(thumbnailView);

            this.imageId = imageItemBean.imageId;
            // Copies selection from the bean. A later setSelected changes only the holder and
            // checkbox, not the bean.
            this.selected = imageItemBean.isSelected;
            this.checkBox.setIsSelected(selected);

        }

        public void setSelected(boolean selected) {

            this.selected = selected;
            this.checkBox.setIsSelected(selected);

        }

        public boolean isImageItem() {

            return this.isImageItem;

        }

        public int getImageId() {

            return imageId;

        }

        public boolean isSelected() {
            return selected;
        }
    }
}

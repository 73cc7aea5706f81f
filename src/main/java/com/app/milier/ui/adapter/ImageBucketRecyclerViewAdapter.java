/*
 * Shows image folders as rows, each with a cover picture and the folder name followed by its image
 * count. There is no footer, so the item count is exactly the bucket count. Each bind fills the
 * row from its bucket and registers the base adapter's click handling for that row's position, and
 * setBuckets swaps in a new list and redraws every row.
 */
package com.app.milier.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.milier.aladdin.R;
import com.app.milier.bean.ImageBucketBean;
import com.app.milier.utils.FileUtil;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

public class ImageBucketRecyclerViewAdapter extends BaseRecyclerAdapter {

    private List<ImageBucketBean> buckets;

    public ImageBucketRecyclerViewAdapter(List<ImageBucketBean> buckets) {
        this.buckets = buckets;
    }

    @Override
    public FolderSelectorItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((FolderSelectorItemViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // An empty bucket list shows no rows at all.
        return buckets.size();
    }

    public FolderSelectorItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.folder_selector_list_item_component, parent, false);
        return new FolderSelectorItemViewHolder(itemView);
    }

    public void bindItemViewHolder(FolderSelectorItemViewHolder holder, int position) {
        holder.bindBucket(buckets.get(position));
        // Registered again on every bind so the handler gets the row's current position after
        // recycling.
        bindClickListener(holder.itemView, holder, position);
    }

    public void setBuckets(List<ImageBucketBean> bkts) {
        buckets = bkts;
        notifyDataSetChanged();
    }

    /**
     * Static, because binding needs nothing from the adapter beyond the bucket that is passed in.
     */
    static class FolderSelectorItemViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.img_folder_cover) ImageView folderCover;
        @Bind(R.id.tv_folder_name) TextView folderName;
        public FolderSelectorItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindBucket(ImageBucketBean bucket) {
            // Only the first image is used for the cover, so a bucket with an empty imageList
            // makes get(0) throw.
            String thumbnailCover = bucket.imageList.get(0).thumbnailPath;
            // The thumbnail path is used when its file exists; otherwise the full image path is
            // loaded.
            String imageCover = FileUtil.fileExists(thumbnailCover)
                    ? thumbnailCover : bucket.imageList.get(0).imagePath;

            int size = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.app_image_bucket_cover_size);
            // The image is resized to a square of the cover dimension and then center-cropped,
            // since Picasso's centerCrop needs a target size from resize.
            Picasso.with(itemView.getContext()).load(new File(imageCover)).resize( size, size ).centerCrop().into(folderCover);
            // For example, a bucket named Camera with 12 images shows "Camera(12)".
            folderName.setText(bucket.bucketName + "(" + bucket.imageList.size() + ")");
        }

    }
}

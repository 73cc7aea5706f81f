/*
 * Runs an image picker over buckets loaded by ImageBucketLoader2. In single-choice mode a picked
 * or captured image is sent to ClipImageActivity with the user id, and the picker then closes. In
 * multi-choice mode clicks toggle ids in selectedIds up to 9, and complete returns the selected
 * items in the result intent. Each ImageItemBean's isSelected flag mirrors selectedIds and is
 * brought back in step by syncSelectedState after loading and after every toggle. folderPos
 * remembers the open bucket across reloads.
 */
package com.app.milier.presenter;

import android.widget.Toast;
import android.app.Activity;
import android.content.Intent;

import com.app.milier.aladdin.R;
import com.app.milier.bean.ImageBucketBean;
import com.app.milier.bean.ImageItemBean;
import com.app.milier.common.EventBus;
import com.app.milier.view.ImageSelectView;
import com.app.milier.repository.ImageBucketLoader2;
import com.app.milier.ui.activity.ClipImageActivity;
import com.app.milier.ui.adapter.ImageBucketAdapter;
import com.app.milier.utils.ToastUtil;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ImageSelectPresenter {
    /**
     * Filled on view_init; showFolder, findImageById, getSelectedImages and syncSelectedState all
     * read it, so they depend on view_init having run first.
     */
    private List<ImageBucketBean> imageBuckets;
    private int folderPos = 0;
    /**
     * The caller's own set is added to and removed from here, not a copy of it.
     */
    private Set<Integer> selectedIds;
    private final ImageSelectView view;
    private final boolean singleChoice;

    public ImageSelectPresenter(ImageSelectView view, boolean singleChoice, Set<Integer> imageSelected) {
        this.view = view;
        this.selectedIds = imageSelected;
        this.singleChoice = singleChoice;

        this.view.register("view_init", new EventBus.EventListener() {
            @Override
            public void onEvent(String eventName, Map<String, Object> param) {
                loadData();
            }
        });
        this.view.register("change_folder", new EventBus.EventListener() {
            @Override
            public void onEvent(String eventName, Map<String, Object> param) {
                // Position in imageBuckets of the folder to open.
                int pos = (Integer) param.get("pos");
                showFolder(pos);
            }
        });
        this.view.register("exit", new EventBus.EventListener() {
            @Override
            public void onEvent(String eventName, Map<String, Object> param) {
                // Multi-choice mode with a non-empty selection asks for confirmation before
                // leaving; every other case closes at once.
                if (singleChoice || selectedIds.isEmpty()) {
                    view.finish();
                } else {
                    view.showExitConfirm();
                }
            }
        });

        // Which events get handlers depends on the mode, so single-choice and multi-choice
        // handlers are never registered together.
        if (singleChoice) {
            this.view.register("image_single_selected", new EventBus.EventListener() {
                @Override
                public void onEvent(String eventName, Map<String, Object> param) {
                    int imageId = (Integer) param.get("image_id");
                    int userId = (Integer) param.get("userid");

                    Intent intent = new Intent(view.getContext(), ClipImageActivity.class);
                    // The image path is looked up by id across all loaded buckets.
                    intent.putExtra("image", findImageById(imageId).imagePath);
                    intent.putExtra("userid", userId);
                    view.getContext().startActivity(intent);

                    view.finish();
                }
            });
            this.view.register("capture_picture", new EventBus.EventListener() {
                @Override
                public void onEvent(String eventName, Map<String, Object> param) {
                    String filePath = (String) param.get("image_path");
                    int userId = (Integer) param.get("userid");

                    // A captured photo skips the lookup and passes its file path straight to the
                    // clip screen.
                    Intent intent = new Intent(view.getContext(), ClipImageActivity.class);
                    intent.putExtra("image", filePath);
                    intent.putExtra("userid", userId);
                    view.getContext().startActivity(intent);

                    view.finish();
                }
            });
        } else {
            this.view.register("image_click", new EventBus.EventListener() {
                @Override
                public void onEvent(String eventName, Map<String, Object> param) {
                    ImageBucketAdapter.ImageBucketViewHolder holder = (ImageBucketAdapter.ImageBucketViewHolder) param.get("holder");
                    // The holder takes the value setImageSelected returns, so a selection refused
                    // at the limit leaves the cell unselected.
                    holder.setSelected(setImageSelected(holder.getImageId(), !holder.isSelected()));
                }
            });
            this.view.register("complete", new EventBus.EventListener() {
                @Override
                public void onEvent(String eventName, Map<String, Object> param) {
                    Intent intent = new Intent();
                    // The set is placed in the result intent under "images".
                    intent.putExtra("images", getSelectedImages());
                    view.returnResult(Activity.RESULT_OK, intent);
                }
            });
        }
    }

    private void loadData() {
        imageBuckets = new ImageBucketLoader2().listImageBuckets(view.getContext());
        syncSelectedState();
        view.showFolders(imageBuckets);
        // Reopens the last bucket position, which is 0 on the first load.
        showFolder(folderPos);
    }

    private void showFolder(int pos) {
        folderPos = pos;
        // Only the first bucket is shown with true as the second argument.
        view.showBucket(imageBuckets.get(pos), pos == 0);
    }

    /*
    * change the selected state of the image which id is imageId
    * @param imageId id of the image to be set
    * @param selected whether the image should be selected
    * @return true when the image is selected afterwards, else false.
    * */
    private boolean setImageSelected(int imageId, boolean selected) {
        boolean set = false;
        if (selected) {
            // Example: with 9 ids already selected, a tenth is refused with a toast and false is
            // returned. Deselecting always removes the id and returns false, because the image is
            // then no longer selected.
            if (selectedIds.size() >= 9) {
                ToastUtil.showToast(view.getContext(), view.getContext().getString(R.string.too_much_picture), Toast.LENGTH_SHORT);
            } else {
                set = true;
                selectedIds.add(imageId);
                syncSelectedState();
            }
        } else {
            selectedIds.remove(imageId);
            syncSelectedState();
        }
        return set;
    }

    /**
     * Linear search through every bucket; returns the first item with a matching id, or null when
     * no bucket holds it.
     */
    private ImageItemBean findImageById(int imageId) {
        for (ImageBucketBean imageBucket : imageBuckets) {
            for (ImageItemBean imageItem : imageBucket.imageList) {
                if (imageId == imageItem.imageId) {
                    return imageItem;
                }
            }
        }
        return null;
    }

    /**
     * Collects items across all buckets whose id is in the selection; selected ids found in no
     * bucket are left out.
     */
    private HashSet<ImageItemBean> getSelectedImages() {
        HashSet<ImageItemBean> images = new HashSet<>();
        for (ImageBucketBean imageBucket : imageBuckets) {
            for (ImageItemBean imageItem : imageBucket.imageList) {
                if (selectedIds.contains(imageItem.imageId)) {
                    images.add(imageItem);
                }
            }
        }
        return images;
    }

    /**
     * Sets or clears the flag of every item from the set, so flags left by an earlier pass are
     * always overwritten.
     */
    private void syncSelectedState() {
        if (selectedIds != null) {
            for (ImageBucketBean imageBucket : imageBuckets) {
                for (ImageItemBean imageItem : imageBucket.imageList) {
                    if (selectedIds.contains(imageItem.imageId)) {
                        imageItem.isSelected = true;
                    } else {
                        imageItem.isSelected = false;
                    }
                }
            }
        }
    }

}

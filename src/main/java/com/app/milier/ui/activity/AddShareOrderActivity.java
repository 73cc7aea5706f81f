/*
 * Lets the user write text and attach photos for a share post, and sends each user action as a
 * named event on the activity's event bus. onCreate binds the views, creates
 * ShareOrderPublishPresenter with the order id from the intent and only then dispatches
 * "view_init", so anything the presenter registers while it is being built is in place before that
 * event. Gallery results arrive through galleryCallback, which rebuilds imageItems and the grid.
 * Submit sends the entered text together with imageItems, and the presenter drives the screen back
 * through the AddShareOrderView methods.
 */
package com.app.milier.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.c.b_2;
import cn.finalteam.galleryfinal.c_2;

import com.app.milier.aladdin.R;
import com.app.milier.bean.ImageItemBean;
import com.app.milier.presenter.ShareOrderPublishPresenter;
import com.app.milier.ui.component.LoadingDialog;
import com.app.milier.ui.component.NoScrollGridView;
import com.app.milier.ui.component.SquaredImageView;
import com.app.milier.utils.DialogHelper;
import com.app.milier.utils.ToastUtil;
import com.app.milier.view.AddShareOrderView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AddShareOrderActivity
        extends BaseActivity
        implements AddShareOrderView {

    @Bind(R.id.grid_view_preview)
    NoScrollGridView gridViewPreview;

    @Bind(R.id.btn_submit)
    View btnSubmit;

    @Bind(R.id.et_content)
    EditText etContent;

    /**
     * Filled only by galleryCallback and read by submit. showSelectedImages displays its own list
     * without changing this one.
     */
    List<ImageItemBean> imageItems = new ArrayList<>();

    /**
     * Created in onCreate as a non-cancelable dialog, so it stays on screen until hideLoading
     * dismisses it.
     */
    LoadingDialog loadingDialog;

    cn.finalteam.galleryfinal.b_2 galleryConfig;
    /**
     * Holds the last non-null gallery result and is handed to the builder on the next launch. It
     * is null until the first result arrives.
     */
    private List<b_2> selectedPhotos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.add_share_order_activity);
        ButterKnife.bind(this);

        loadingDialog = new LoadingDialog(getContext());
        loadingDialog.setMessage(getString(R.string.uploading));
        loadingDialog.setCancelable(false);

        // A transparent selector stops the grid from drawing a highlight behind pressed cells.
        gridViewPreview.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // Starts with an empty list, so the grid shows only the add tile (count 0 + 1 = 1).
        ImageGridAdapter adapter = new ImageGridAdapter(new ArrayList<ImageItemBean>());
        gridViewPreview.setAdapter(adapter);

        gridViewPreview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The add tile is always the last cell, because getCount is images.size() + 1.
                // With 3 images the count is 4, and only position 3 dispatches "start_activity".
                // The current adapter is read here because showSelectedImages and galleryCallback
                // both replace it.
                if (((ImageGridAdapter) gridViewPreview.getAdapter()).getCount() == position + 1) {
                    getEventManager().dispatchWithData("start_activity", null);
                }
            }
        });

        //提交
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A HashSet merges entries that ImageItemBean's equals treats as equal, and it
                // does not keep the order in which images were picked.
                Set<ImageItemBean> selectedImages = new HashSet<>();
                for (ImageItemBean imageItemBean : imageItems) {
                    selectedImages.add(imageItemBean);
                }

                Map<String, Object> rawData = new HashMap<>();
                rawData.put("content", etContent.getText().toString());
                rawData.put("data", selectedImages);

                // The listener for "submit" receives the text under "content" and the image set
                // under "data".
                getEventManager().dispatchWithData("submit", rawData);
            }
        });

        // Null when the caller puts no "orderId" extra, and passed to the presenter as is.
        String orderId = getIntent().getStringExtra("orderId");
        new ShareOrderPublishPresenter(this, orderId);
        getEventManager().dispatch("view_init");
    }

    @OnClick(R.id.btn_action_back)
    void onActionBack() {
        // Does not finish the activity. It sends "exit", and the listener for that event decides
        // what happens, for example by calling showExitConfirm.
        getEventManager().dispatchWithData("exit", null);
    }

    @Override
    public void startActivityWithImageIds(HashSet<Integer> selectedIds) {
        cn.finalteam.galleryfinal.b_2.a_2 builder = new cn.finalteam.galleryfinal.b_2.a_2();
        builder.a(9);
        builder.a(false);
        builder.b(false);
        builder.c(false);
        builder.d(true);
        builder.a(selectedPhotos);
        builder.e(false);
        builder.f(false);
        builder.g(false);
        galleryConfig = builder.a();
        c_2.a(1, galleryConfig, galleryCallback);
    }

    @Override
    public void showSelectedImages(List<ImageItemBean> imageItems) {
        // Replacing the adapter rebuilds every cell. imageItems is left untouched, so submit does
        // not send this list.
        ImageGridAdapter adapter = new ImageGridAdapter(imageItems);
        gridViewPreview.setAdapter(adapter);
    }

    @Override
    public void showLoading() {
        // The null check covers calls made before onCreate has created the dialog.
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    @Override
    public String getInputText() {
        return etContent.getText().toString();
    }

    @Override
    public void hideLoading() {
        // The isShowing check makes hideLoading harmless when no matching showLoading came first.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showExitConfirm() {
        DialogHelper.showExitEditConfirm(this);
    }

    @Override
    public void onPublished() {
        // Result code 1 tells the caller that a post was published. The activity does not finish
        // here.
        setResult(1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1 with RESULT_OK is handled. The "images" extra is cast to
        // HashSet<Integer>, so the caller must put a HashSet there, and an absent extra passes
        // null under "data".
        if (requestCode == 1 && resultCode == RESULT_OK) {
            HashSet<Integer> selectedImageIds = (HashSet<Integer>) data.getSerializableExtra("images");
            HashMap<String, Object> rawData = new HashMap<>();
            rawData.put("data", selectedImageIds);
            getEventManager().dispatchWithData("update_select_images", rawData);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        // The back key goes through "exit" like the toolbar button. Returning true stops the
        // system from finishing the activity itself.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            getEventManager().dispatchWithData("exit", null);
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    /**
     * Shows one square thumbnail per image, followed by a single trailing add tile.
     */
    class ImageGridAdapter extends BaseAdapter {
        private List<ImageItemBean> images;

        public ImageGridAdapter(List<ImageItemBean> images) {
            this.images = images;
        }

        @Override
        public int getCount() {
            // The extra cell is the add tile, so even an empty list yields one cell.
            return images.size() + 1;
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
            // Each new view is tagged with a holder that records whether it is an image cell or
            // the add tile. That flag decides how the view is filled on every later call.
            if (convertView == null) {
                boolean isImage;
                if (position == images.size()) {
                    convertView = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.add_picture_btn_component, parent, false);
                    isImage = false;
                } else {
                    convertView = new SquaredImageView(parent.getContext());
                    isImage = true;
                }
                convertView.setTag(new ViewHolder(convertView, isImage));
            }
            ViewHolder holder = (ViewHolder) convertView.getTag();
            if (holder.isImage) {
                ImageItemBean imageItemBean = images.get(position);
                // The thumbnail is preferred when set. Items built by galleryCallback set only
                // imagePath, so they load the full file.
                String imagePath = imageItemBean.thumbnailPath == null ? imageItemBean.imagePath : imageItemBean.thumbnailPath;
                // Resizing to the square holder size and then applying centerCrop fills the cell
                // without distortion.
                Picasso.with(parent.getContext()).load(new File(imagePath))
                        .resize(holder.thumbnailSize, holder.thumbnailSize).centerCrop()
                        .into(holder.imageView);
            } else if (position == 9) {
                convertView.setVisibility(View.GONE);
            }
            return convertView;
        }

        class ViewHolder {
            View itemView;
            ImageView imageView;
            boolean isImage;
            private final int thumbnailSize;

            public ViewHolder(View convertView, boolean isImage) {
                this.itemView = convertView;
                this.isImage = isImage;
                if (isImage) {
                    this.imageView = (ImageView) convertView;
                }
                // Read once per holder, in pixels, from the app_image_bucket_item_size dimension,
                // and used as both the width and the height.
                thumbnailSize = convertView.getResources().getDimensionPixelSize(R.dimen.app_image_bucket_item_size);
            }
        }
    }

    private c_2.a_2 galleryCallback = new c_2.a_2() {
        @Override
        public void a(int reqeustCode, List<b_2> resultList) {
            // A null list leaves everything unchanged. A non-null list replaces imageItems
            // entirely, so earlier picks that are not in it are dropped, and the grid is rebuilt.
            if (resultList != null) {
                selectedPhotos = resultList;
                imageItems.clear();
                for (b_2 photoInfo : resultList) {
                    ImageItemBean imageItemBean = new ImageItemBean();
                    imageItemBean.imagePath = photoInfo.a();
                    imageItems.add(imageItemBean);
                }
                ImageGridAdapter adapter = new ImageGridAdapter(imageItems);
                gridViewPreview.setAdapter(adapter);
            }
        }

        @Override
        public void a(int reqeustCode, String errorMsg) {
            // The error text goes to ToastUtil.showToastIfDebug as a short toast, and imageItems
            // stays as it was.
            ToastUtil.showToastIfDebug(getContext(), errorMsg, Toast.LENGTH_SHORT);
        }
    };
}

/*
 * Lets the user browse device image folders, pick one or several images, or take a photo, and
 * forwards each action as a named event to an ImageSelectPresenter built from the launch intent's
 * extras. A slide-down folder popup with a fading backdrop is driven by four animations. Their
 * listeners set visibility and an isAnimating flag that blocks popup toggles and folder picks
 * while an animation runs. The grid's camera cell starts the system camera with request code 161,
 * and onActivityResult turns a non-cancelled result into a "capture_picture" event for a fixed
 * temp file. showBucket, showFolders, showExitConfirm and returnResult fill the grid and folder
 * list, ask to confirm leaving, or finish with a result.
 */
package com.app.milier.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.milier.aladdin.R;
import com.app.milier.bean.ImageBucketBean;
import com.app.milier.common.AnimationListenerAdapter;
import com.app.milier.presenter.ImageSelectPresenter;
import com.app.milier.ui.adapter.BaseRecyclerAdapter;
import com.app.milier.ui.adapter.ImageBucketAdapter;
import com.app.milier.ui.adapter.ImageBucketRecyclerViewAdapter;
import com.app.milier.ui.component.GridSpacingItemDecoration;
import com.app.milier.utils.DialogHelper;
import com.app.milier.utils.ToastUtil;
import com.app.milier.view.ImageSelectView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class SelectPicturesActivity extends BaseActivity implements ImageSelectView {

    @Bind(R.id.btn_folder_selector)
    View btnFolderSelector;
    @Bind(R.id.tv_album_title)
    TextView tvAlbumTitle;
    @Bind(R.id.popup_window)
    View popupWindow;
    @Bind(R.id.popup_window_bg)
    View popupWindowBg;
    @Bind(R.id.hierarchy_indicator)
    ImageView hierarchyIndicator;
    @Bind(R.id.rcv_folder_selector_list)
    RecyclerView rcvFolderSelectorList;
    @Bind(R.id.btn_select_complete)
    View btnSelectComplete;
    @Bind(R.id.rcv_bucket_img_list)
    GridView rcvBucketImgList;

    /**
     * The four animations are loaded once in onCreate, where each gets its listener, so showPopup
     * and hidePopup only have to start them.
     */
    private Animation popupInAnimation;
    private Animation popupOutAnimation;
    private Animation fadeInAnimation;
    private Animation fadeOutAnimation;
    /**
     * True from the start to the end of either popup animation; the backdrop fades never change
     * it.
     */
    private boolean isAnimating;
    /**
     * Read from the launch intent; in single-select mode a grid tap dispatches at once and the
     * complete button is hidden.
     */
    private boolean isSingleSelect;
    /**
     * Stays 0 when the intent has no "userid" extra; it is sent with the single-select and capture
     * events.
     */
    private int userId = 0;

    private void showPopup() {
        // Made visible before starting so the slide-in is seen; the in-animation's start listener
        // sets it again.
        popupWindow.setVisibility(View.VISIBLE);
        popupWindow.startAnimation(popupInAnimation);
    }

    private void hidePopup() {
        // Visibility is not changed here; the out-animation's end listener sets GONE, so the popup
        // stays VISIBLE while it slides out.
        popupWindow.startAnimation(popupOutAnimation);
    }

    private boolean isExternalStorageMounted() {
        String externalStorageState = Environment.getExternalStorageState();
        // Only the fully mounted state counts, so read-only storage returns false.
        if (externalStorageState.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 0 is Activity.RESULT_CANCELED. A cancel only shows a toast and, unlike other results, is
        // not passed to super.
        if (resultCode == 0) {
            ToastUtil.showToast(getApplication(), getString(R.string.cancel), Toast.LENGTH_LONG);
        } else {
            switch (requestCode) {
                // 161 is the request code the camera cell uses to start capture; the photo is
                // expected at the temp_head_image.jpg path put in EXTRA_OUTPUT there.
                case 161:
                    if (isExternalStorageMounted()) {
                        // The path is rebuilt from the storage root rather than read from data, so
                        // this filename must match the one in the grid click handler.
                        File file = new File(Environment.getExternalStorageDirectory(), "temp_head_image.jpg");
                        Map<String, Object> captureParams = new HashMap<>();
                        captureParams.put("image_path", file.getPath());
                        captureParams.put("userid", userId);
                        getEventManager().dispatchWithData("capture_picture", captureParams);
                    } else {
                        ToastUtil.showToast(getApplication(), getString(R.string.no_sdcard), Toast.LENGTH_LONG);
                    }
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void returnResult(int resultCode, Intent intent) {
        // setResult has to come before finish for the result to reach the caller.
        setResult(resultCode, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.select_pictures_activity);

        ButterKnife.bind(this);

        // getContext returns this activity, so the animations load against it.
        popupInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.pop_down_in);
        popupOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.pop_up_out);
        fadeInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
        fadeOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);

        LinearLayoutManager llm = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rcvFolderSelectorList.setLayoutManager(llm);
        rcvFolderSelectorList.addItemDecoration(new GridSpacingItemDecoration(12, true));
        // The adapter starts empty. showFolders later fetches it from the RecyclerView and casts
        // it, so it must be set before any showFolders call.
        ImageBucketRecyclerViewAdapter adapter = new ImageBucketRecyclerViewAdapter(new ArrayList<ImageBucketBean>());
        rcvFolderSelectorList.setAdapter(adapter);

        popupInAnimation.setAnimationListener(new AnimationListenerAdapter() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The backdrop and its fade-in start with the popup, and the 180-degree rotation
                // flips the indicator while the popup is open.
                isAnimating = true;
                popupWindow.setVisibility(View.VISIBLE);
                popupWindowBg.setVisibility(View.VISIBLE);
                popupWindowBg.startAnimation(fadeInAnimation);
                hierarchyIndicator.setRotation(180);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isAnimating = false;
            }
        });

        popupOutAnimation.setAnimationListener(new AnimationListenerAdapter() {
            @Override
            public void onAnimationStart(Animation animation) {
                isAnimating = true;
                popupWindowBg.startAnimation(fadeOutAnimation);
                hierarchyIndicator.setRotation(0);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isAnimating = false;
                // The popup is hidden only when the slide-out ends, so it stays on screen while
                // animating.
                popupWindow.setVisibility(View.GONE);
            }
        });

        fadeInAnimation.setAnimationListener(new AnimationListenerAdapter() {
            @Override
            public void onAnimationStart(Animation animation) {
                popupWindowBg.setVisibility(View.VISIBLE);
            }
        });

        fadeOutAnimation.setAnimationListener(new AnimationListenerAdapter() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // The backdrop goes GONE after fading out, so it no longer receives taps.
                popupWindowBg.setVisibility(View.GONE);
            }
        });

        btnFolderSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Visibility decides the direction. Taps during either animation are dropped, so a
                // second tap cannot restart an animation partway through.
                if (popupWindow.getVisibility() == View.GONE) {
                    if (!isAnimating) {
                        showPopup();
                    }
                } else {
                    if (!isAnimating) {
                        hidePopup();
                    }
                }
            }

        });

        popupWindowBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the dimmed backdrop closes the popup unless an animation is running.
                if (!isAnimating) {
                    hidePopup();
                }
            }
        });

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, RecyclerView.ViewHolder holder, int position) {
                // A folder pick is ignored while animating; otherwise "change_folder" carries the
                // row position and the popup closes.
                if (!isAnimating) {
                    Map<String, Object> data = new HashMap<>();
                    data.put("pos", position);
                    getEventManager().dispatchWithData("change_folder", data);
                    hidePopup();
                }
            }
        });

        btnSelectComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getEventManager().dispatch("complete");
            }
        });

        rcvBucketImgList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This relies on the grid adapter storing an ImageBucketViewHolder as each cell's
                // tag.
                ImageBucketAdapter.ImageBucketViewHolder holder = (ImageBucketAdapter.ImageBucketViewHolder)(view.getTag());
                if (holder.isImageItem()) {
                    // Single-select sends the image id with userid at once; multi-select passes
                    // the whole holder instead.
                    if (isSingleSelect) {
                        int imageId = holder.getImageId();
                        Map<String, Object> data = new HashMap<>();
                        data.put("userid", userId);
                        data.put("image_id", imageId);
                        getEventManager().dispatchWithData("image_single_selected", data);
                    } else {
                        Map<String, Object> data = new HashMap<>();
                        data.put("holder", holder);
                        getEventManager().dispatchWithData("image_click", data);
                    }
                } else {
                    // A non-image cell starts capture. EXTRA_OUTPUT is added only when storage is
                    // mounted, and the request starts either way.
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    if (isExternalStorageMounted()) {
                        File path = Environment.getExternalStorageDirectory();
                        File file = new File(path, "temp_head_image.jpg");
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                    }
                    startActivityForResult(intent, 161);
                }
            }
        });

        Intent intent = getIntent();
        isSingleSelect = intent.getBooleanExtra("isSingleSelect", false);
        userId = intent.getIntExtra("userid", 0);
        // The cast needs the extra to be stored as a HashSet; a missing extra gives null, which is
        // passed on unchanged.
        HashSet<Integer> imageIds = (HashSet<Integer>)intent.getSerializableExtra("imageIds");
        new ImageSelectPresenter(this, isSingleSelect, imageIds);

        // Hidden in single-select mode because a grid tap there already dispatches the choice.
        if (isSingleSelect) {
            btnSelectComplete.setVisibility(View.GONE);
        }

        // Dispatched last, after the extras are read and the presenter exists.
        getEventManager().dispatch("view_init");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and turned into "exit", the same event as the toolbar back button, so
        // the default back handling does not finish the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            getEventManager().dispatch("exit");
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @OnClick(R.id.btn_action_back)
    void onActionBack() {
        getEventManager().dispatch("exit");
    }

    @Override
    public void showBucket(ImageBucketBean bean, boolean showCamera) {
        tvAlbumTitle.setText(bean.bucketName);
        // Each bucket gets a new adapter built from its image list and showCamera.
        ImageBucketAdapter adapter = new ImageBucketAdapter(bean.imageList, showCamera);
        rcvBucketImgList.setAdapter(adapter);
    }

    @Override
    public void showFolders(List<ImageBucketBean> imageBuckets) {
        // Reuses the adapter set in onCreate and replaces its buckets.
        ImageBucketRecyclerViewAdapter adapter = ((ImageBucketRecyclerViewAdapter)(rcvFolderSelectorList.getAdapter()));
        adapter.setBuckets(imageBuckets);
    }

    @Override
    public void showExitConfirm() {
        DialogHelper.showExitEditConfirm(this);
    }

    @Override
    public Context getContext() {
        return this;
    }
}

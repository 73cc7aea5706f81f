/*
 * Runs the screen for publishing a share order for orderId. selectedImages is the shared state:
 * "update_select_images" and "submit" replace it from event data, "start_activity" turns it into a
 * set of image ids, and "exit" checks it together with the typed text. "submit" checks the content
 * in a fixed order (empty, too long, unsafe characters, no images), shows the toast for the first
 * rule that fails, and uploads only when all pass. submitCall doubles as the in-flight guard for
 * submit and is cancelled on "view_destroy".
 */
package com.app.milier.presenter;

import android.content.Intent;
import android.widget.Toast;

import com.app.milier.aladdin.R;
import com.app.milier.bean.ImageItemBean;
import com.app.milier.common.ResultSubscriber;
import com.app.milier.common.EventBus.EventListener;
import com.app.milier.common.Task;
import com.app.milier.repository.ShareOrderRepository;
import com.app.milier.repository.ShareOrderUploader;
import com.app.milier.ui.activity.MyShareOrderActivity;
import com.app.milier.utils.AuthErrorUtil;
import com.app.milier.utils.ToastUtil;
import com.app.milier.utils.Validator;
import com.app.milier.view.AddShareOrderView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ShareOrderPublishPresenter {

    private final AddShareOrderView view;
    private final String orderId;
    /**
     * Starts empty, so before any selection "exit" depends on the typed text alone. Events replace
     * the set as a whole rather than merging into it.
     */
    private Set<ImageItemBean> selectedImages = new HashSet<>();
    private Task<Boolean> submitCall;


    public ShareOrderPublishPresenter(AddShareOrderView view, String orderId) {
        this.view = view;
        this.orderId = orderId;


        this.view.register("view_destroy", new EventListener() {
            @Override
            public void onEvent(String eventName, Map<String, Object> data) {
                if(submitCall != null){
                    submitCall.cancel();
                }
            }
        });


        this.view.register("update_select_images", new EventListener() {
            @Override
            public void onEvent(String eventName, Map<String, Object> data) {
                // The event data must hold a HashSet under "data", or this cast throws
                // ClassCastException. The set is kept by reference, not copied.
                HashSet<ImageItemBean> images = (HashSet<ImageItemBean>) data.get("data");
                selectedImages = images;
                // The list is built by iterating the HashSet, so it follows hash order rather than
                // the order in which images were picked.
                view.showSelectedImages(Arrays.asList(selectedImages.toArray(new ImageItemBean[0])));
            }
        });

        this.view.register("start_activity", new EventListener() {
            @Override
            public void onEvent(String eventName, Map<String, Object> data) {
                // Ids are collected into a set, so images that share an imageId give one entry.
                // For example, images with ids 4, 4 and 9 give {4, 9}.
                HashSet<Integer> imageIds = new HashSet<Integer>(selectedImages.size());
                for (ImageItemBean imageItemBean : selectedImages) {
                    imageIds.add(imageItemBean.imageId);
                }
                view.startActivityWithImageIds(imageIds);
            }
        });

        this.view.register("submit", new EventListener() {
            @Override
            public void onEvent(String eventName, Map<String, Object> data) {
                // A non-null submitCall means a submit is in flight, and further taps are ignored
                // until onFinish clears it.
                if (submitCall == null) {
                    // The content is trimmed before any check, so text made only of spaces becomes
                    // "" and is rejected as empty.
                    String content = ((String) data.get("content")).trim();
                    // The selection is replaced before validation, so even a rejected submit
                    // updates the set that "exit" and "start_activity" later read.
                    selectedImages = (Set<ImageItemBean>) data.get("data");

                    if(content == null || content.isEmpty()){
                        ToastUtil.showToast(view.getContext(), view.getContext().getString(R.string.share_order_content_empty),
                                Toast.LENGTH_SHORT);
                    } else if(!Validator.isLengthInRange(content, 0, view.getContext().getResources().getInteger(R.integer.share_order_content_max_length))){
                        ToastUtil.showToast(view.getContext(), view.getContext().getString(R.string.share_order_content_too_much),
                                Toast.LENGTH_SHORT);
                    } else if(Validator.containsUnsafeChars(content)){
                        ToastUtil.showToast(view.getContext(), view.getContext().getString(R.string.share_order_content_illegal),
                                Toast.LENGTH_LONG);
                    }else if (selectedImages.isEmpty()) {
                        ToastUtil.showToast(view.getContext(), view.getContext().getString(R.string.share_order_content_choose_picture),
                                Toast.LENGTH_SHORT);
                    } else {
                        // The set is copied into a list because uploadShareOrder takes a List. Its
                        // order follows the set's iteration order.
                        List<ImageItemBean> selectImageList = new ArrayList<ImageItemBean>(selectedImages.size());
                        selectImageList.addAll(selectedImages);
                        ShareOrderRepository repository = new ShareOrderUploader();
                        // submitCall is assigned before loading is shown and before subscribing,
                        // so a second "submit" during the upload finds it non-null and is ignored.
                        submitCall = repository.uploadShareOrder(orderId,
                                content, selectImageList);
                        view.showLoading();
                        submitCall.subscribe(AuthErrorUtil.wrapWithAuthHandling(view.getContext(),new ResultSubscriber<Boolean>() {
                            @Override
                            public void onFinish() {
                                // The field is cleared and loading is hidden once the result
                                // has been handled, which lets submit be tapped again from then
                                // on.
                                submitCall = null;
                                view.hideLoading();
                            }

                            @Override
                            public void onSuccess(Boolean result) {
                                // The Boolean is unboxed here, so a null result would throw
                                // NullPointerException. True opens MyShareOrderActivity, notifies
                                // the view and closes this screen. False hides loading here,
                                // onFinish hides it again, and the text and images stay for a
                                // retry.
                                if (result) {
                                    ToastUtil.showToast(view.getContext(), view.getContext().getString(R.string.share_order_success),
                                            Toast.LENGTH_SHORT);

                                    Intent intent = new Intent(view.getContext(), MyShareOrderActivity.class);
                                    view.getContext().startActivity(intent);
                                    view.onPublished();
                                    view.finish();
                                } else {
                                    view.hideLoading();
                                    ToastUtil.showToast(view.getContext(), view.getContext().getString(R.string.share_order_failed_and_retry), Toast.LENGTH_SHORT);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // On error, loading is not hidden here, because onFinish hides
                                // it next.
                                ToastUtil.showOperateFailed(view.getContext(), e);
                            }
                        }));
                    }
                }
            }
        });


        this.view.register("exit", new EventListener() {
            @Override
            public void onEvent(String eventName, Map<String, Object> data) {
                // Ask for confirmation only when there is unsaved text or selected images
                if((view.getInputText() != null && !view.getInputText().isEmpty()) || !selectedImages.isEmpty()){
                    view.showExitConfirm();
                }else{
                    view.finish();
                }
            }
        });


        this.view.register("view_destroy", new EventListener() {
            @Override
            public void onEvent(String eventName, Map<String, Object> data) {
                if(submitCall != null){
                    submitCall.cancel();
                }
            }
        });

    }
}

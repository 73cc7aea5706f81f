package com.app.milier.presenter;

import android.text.TextUtils;

import com.app.milier.common.ResultSubscriber;
import com.app.milier.common.EventBus.EventListener;
import com.app.milier.repository.ImageRepository;
import com.app.milier.repository.ImageSource;
import com.app.milier.utils.AuthErrorUtil;
import com.app.milier.utils.ToastUtil;
import com.app.milier.view.ImageListView;
import com.jalmerix.api.bean.ImageBean;

import java.util.List;
import java.util.Map;

/**
 * Presenter that loads one image list, keyed by imageGroupId, when the view starts.
 */
public class ImageListPresenter {

    private final ImageListView view;
    private final String imageGroupId;
    private com.app.milier.common.Task<List<ImageBean>> imageCall;


    public ImageListPresenter(ImageListView view, String imageGroupId) {
        this.view = view;
        this.imageGroupId = imageGroupId;


        view.register("view_destroy", new EventListener() {
            @Override
            public void onEvent(String eventName, Map<String, Object> data) {
                if (imageCall != null) {
                    imageCall.cancel();
                }
            }
        });


        view.register("view_init", new EventListener() {
            @Override
            public void onEvent(String eventName, Map<String, Object> data) {
                // No request is made for a null or empty imageGroupId, and the view then gets no
                // images and no error.
                if (!TextUtils.isEmpty(imageGroupId)) {
                    ImageSource source = new ImageRepository();
                    imageCall = source.fetchImages(ImageListPresenter.this.imageGroupId);

                    imageCall.subscribe(AuthErrorUtil.wrapWithAuthHandling(view.getContext(),new ResultSubscriber<List<ImageBean>>() {
                        @Override
                        public void onFinish() {
                            // The field is nulled on finish, so a later destroy will not cancel
                            // this request.
                            imageCall = null;
                        }

                        @Override
                        public void onSuccess(List<ImageBean> result) {
                            view.showImages(result);
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtil.showFetchFailed(view.getContext(), e);
                        }
                    }));
                }
            }
        });
    }
}

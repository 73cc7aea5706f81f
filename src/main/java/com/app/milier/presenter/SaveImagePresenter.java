/*
 * Uploads a bitmap for a user when the view fires "save_image" with "userid" and "image", and
 * reports the outcome through showSaveResult. If uploadAvatar returns a null task, this is
 * reported at once as a failure. Otherwise success reports true and onFinish then reports false.
 * "view_destroy" cancels the pending upload.
 */
package com.app.milier.presenter;

import android.graphics.Bitmap;

import com.app.milier.common.EventBus;
import com.app.milier.common.ResultSubscriber;
import com.app.milier.common.Task;
import com.app.milier.repository.UserRepository;
import com.app.milier.repository.UserRepository2;
import com.app.milier.utils.AuthErrorUtil;
import com.app.milier.utils.ToastUtil;
import com.app.milier.view.ImageSaveView;

import java.util.Map;

public class SaveImagePresenter
{
    private ImageSaveView view;
    /**
     * The latest upload task. A new save replaces it without cancelling the earlier one, so
     * view_destroy cancels only the newest.
     */
    Task<Boolean> saveCall;

    public SaveImagePresenter(ImageSaveView view)
    {
        this.view = view;
        this.view.register("save_image", new EventBus.EventListener()
        {
            @Override
            public void onEvent(String key, Map<String, Object> params)
            {
                // "userid" is unboxed from Integer, so it must be present. It is sent to the
                // repository as a decimal string, so 7 becomes "7".
                int userid = (Integer) params.get("userid");
                Bitmap bitmap = (Bitmap) params.get("image");
                UserRepository userRepo = new UserRepository2();
                saveCall = userRepo.uploadAvatar(userid + "", bitmap);
                // No API call uploads an own avatar photo, so uploadAvatar gives no call: the save
                // fails and the screen stays open.
                if (saveCall == null)
                {
                    view.showSaveResult(false);
                    // Passes a null throwable, since no request was made.
                    ToastUtil.showOperateFailed(view.getContext(), null);
                    return;
                }
                saveCall.subscribe(AuthErrorUtil.wrapWithAuthHandling(view.getContext(), new ResultSubscriber<Boolean>()
                {
                    @Override
                    public void onFinish()
                    {
                        // Reports false after every result, which closes the progress dialog; a
                        // success has already reported true and left the screen.
                        view.showSaveResult(false);
                        saveCall = null;
                    }

                    @Override
                    public void onSuccess(Boolean aBoolean)
                    {
                        // True is reported from onSuccess only; every other outcome reports just
                        // false.
                        view.showSaveResult(true);
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        ToastUtil.showOperateFailed(view.getContext(), e);
                    }
                }));
            }
        });

        this.view.register("view_destroy", new EventBus.EventListener()
        {
            @Override
            public void onEvent(final String key, final Map<String, Object> params)
            {
                if (saveCall != null)
                    saveCall.cancel();
            }
        });

    }


}

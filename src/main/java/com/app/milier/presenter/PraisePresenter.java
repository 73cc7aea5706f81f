/*
 * Sends a praise for a shared order when the view raises the praise event with a shareId, and
 * reports the outcome through setPraised. The request is held in praiseCall so that view_destroy
 * can cancel it, and onFinish clears it.
 */
package com.app.milier.presenter;

import com.app.milier.common.EventBus.EventListener;
import com.app.milier.common.ResultSubscriber;
import com.app.milier.common.Task;
import com.app.milier.repository.ShareOrderUploader;
import com.app.milier.utils.ToastUtil;
import com.app.milier.view.ImageDetailView;

import java.util.Map;

public class PraisePresenter {

    private Task<String> praiseCall;

    private ImageDetailView view;

    public PraisePresenter(final ImageDetailView view) {
        this.view = view;
        this.view.register("praise", new EventListener() {
            @Override
            public void onEvent(String event, Map<String, Object> params) {
                String shareId = (String) params.get("shareId");
                praise(shareId);
            }
        });
        this.view.register("view_destroy", new EventListener() {
            @Override
            public void onEvent(String event, Map<String, Object> params) {
                if (praiseCall != null) {
                    praiseCall.cancel();
                }
            }
        });
    }

    private void praise(String shareId) {

        // Tapping again cancels an earlier request that has not finished, so at most one praise is
        // in flight.
        if (praiseCall != null) {
            praiseCall.cancel();
        }

        ShareOrderUploader shareOrderUploader = new ShareOrderUploader();

        praiseCall = shareOrderUploader.praiseShareOrder(shareId);

        praiseCall.subscribe(new ResultSubscriber<String>() {
            @Override
            public void onFinish() {
                praiseCall = null;
            }

            @Override
            public void onSuccess(String s) {
                // The returned string is ignored; any success marks the item as praised.
                view.setPraised(true);
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showOperateFailed(view.getContext(), e);
                // On error the view is set to not praised after the toast, so it ends in that
                // state whatever it showed before.
                view.setPraised(false);
            }
        });
    }
}

/*
 * Ties the point-record view's lifecycle to loading. view_init calls loadPoints, and view_destroy
 * cancels pointsCall when it holds a task. pointsCall is typed as the API library's CommonCall
 * rather than the Task type used by the other presenters.
 */
package com.app.milier.presenter;

import com.app.milier.bean.MyPointRecordBean;
import com.app.milier.common.EventBus.EventListener;
import com.app.milier.view.MyPointRecordView;
import com.jalmerix.api.common.CommonCall;

import java.util.List;
import java.util.Map;

public class PointRecordPresenter {

    private MyPointRecordView view;

    private CommonCall<List<MyPointRecordBean>> pointsCall;

    public PointRecordPresenter(final MyPointRecordView view) {
        this.view = view;

        this.view.register("view_init", new EventListener() {
            @Override
            public void onEvent(String event, Map<String, Object> params) {

                loadPoints();

            }
        });

        this.view.register("view_destroy", new EventListener() {
            @Override
            public void onEvent(String event, Map<String, Object> params) {
                if (pointsCall != null) {
                    pointsCall.cancel();
                }
            }
        });
    }


    private void loadPoints() {

    }
}

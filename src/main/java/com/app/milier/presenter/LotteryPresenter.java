/*
 * Checks whether the current user has a new lottery win and opens a pop-up for it. It also routes
 * sign-in broadcasts to page 3 of the main screen. The broadcast receiver is registered on
 * view_active and unregistered on view_destroy, both against the view's context. check_lottery
 * runs only when stored user data exists, and it keeps one request at a time by cancelling the
 * previous one.
 */
package com.app.milier.presenter;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.app.milier.common.EventBus.EventListener;
import com.app.milier.common.ResultSubscriber;
import com.app.milier.common.Task;
import com.app.milier.repository.UserRepository;
import com.app.milier.repository.UserRepository2;
import com.app.milier.ui.activity.MainActivity;
import com.app.milier.ui.activity.UserWinPopUpActivity;
import com.app.milier.utils.AuthErrorUtil;
import com.app.milier.utils.LogUtil;
import com.app.milier.utils.ToastUtil;
import com.app.milier.view.MainView;

import java.util.List;
import java.util.Map;

public class LotteryPresenter {


    private Task<String> lotteryCall;

    private MainView view;
    /**
     * Switches the running main screen to page 3 when it is on top. Otherwise it starts
     * MainActivity with position 3 from the view's context.
     */
    BroadcastReceiver signReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (isMainActivityTop()) {
                LogUtil.logInfo("MainActivity", "sign type 0");
                view.setCurrentPage(3);
            } else {
                LogUtil.logInfo("MainActivity", "sign type 1");
                Intent intent3 = new Intent(view.getContext(), MainActivity.class);
                intent3.putExtra("position", 3);
                view.getContext().startActivity(intent3);
            }

        }
    };

    public LotteryPresenter(final MainView view) {
        this.view = view;

        view.register("check_lottery", new EventListener() {
            @Override
            public void onEvent(String event, Map<String, Object> params) {
                UserRepository2 userRepository = new UserRepository2();

                // Without stored user data no request is made, so no pop-up can appear.
                if (userRepository.getUserStorage(view.getContext()) != null) {

                    if (lotteryCall != null) {
                        lotteryCall.cancel();
                    }

                    UserRepository userRepository2 = new UserRepository2();
                    lotteryCall = userRepository2.checkNewLottery();

                    lotteryCall.subscribe(AuthErrorUtil.wrapWithAuthHandling(view.getContext(), new ResultSubscriber<String>() {
                        @Override
                        public void onFinish() {
                            lotteryCall = null;
                        }

                        @Override
                        public void onSuccess(String pid) {
                            // A null or empty pid means no new win. Otherwise the pid is passed to
                            // the pop-up activity as the pid extra.
                            if (!TextUtils.isEmpty(pid)) {
                                Intent intent = new Intent(view.getContext(), UserWinPopUpActivity.class);
                                intent.putExtra("pid", pid);
                                view.getContext().startActivity(intent);
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtil.showFetchFailed(view.getContext(), e);
                        }
                    }));


                }


            }
        });

        view.register("view_destroy", new EventListener() {
            @Override
            public void onEvent(String event, Map<String, Object> params) {
                view.getContext().unregisterReceiver(signReceiver);

                if (lotteryCall != null) {
                    lotteryCall.cancel();
                }


            }
        });

        view.register("view_active", new EventListener() {
            @Override
            public void onEvent(String event, Map<String, Object> params) {
                view.getContext().registerReceiver(signReceiver, new IntentFilter("com.jalmerix.action.sign.in"));
            }
        });

    }

    private boolean isMainActivityTop() {
        ActivityManager manager = (ActivityManager) view.getContext().getSystemService(Context.ACTIVITY_SERVICE);

        // Only the single topmost task is requested. Its top activity's class name is compared
        // with a fully qualified name string, so renaming or moving MainActivity makes this return
        // false.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(1);

        // An empty task list counts as not on top.
        if (runningTaskInfos.size() > 0) {

            String className = runningTaskInfos.get(0).topActivity.getClassName();
            boolean equals = "com.app.milier.ui.activity.MainActivity".equals(className);

            if (equals) {
                return true;
            }
        }
        return false;
    }
}

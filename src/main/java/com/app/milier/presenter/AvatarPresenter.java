/*
 * Drives an avatar picker. It preselects the stored avatar, remembers the user's latest pick, and
 * on confirm saves it to the server, first checking VIP status when the pick is a VIP avatar.
 * select_item writes avatarId and isVip, confirm reads isVip to choose a path, and saveAvatar
 * sends avatarId. A VIP pick is saved only when the status call returns code 0 and an expiry day
 * that is not before today; other outcomes show the VIP prompt. Each server call has its own task
 * field, which is cancelled before a new call of that kind and cleared when it finishes.
 */
package com.app.milier.presenter;

import android.widget.Toast;

import com.app.milier.aladdin.R;
import com.app.milier.bean.UserPersisten;
import com.app.milier.common.EventBus.EventListener;
import com.app.milier.common.ResultSubscriber;
import com.app.milier.common.Task;
import com.app.milier.view.SelectAvatarView;
import com.app.milier.repository.UserRepository;
import com.app.milier.repository.UserRepository2;
import com.app.milier.utils.AuthErrorUtil;
import com.app.milier.utils.AvatarUtil;
import com.app.milier.utils.DialogHelper;
import com.app.milier.utils.ToastUtil;
import com.jalmerix.api.bean.VipStatusBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

public class AvatarPresenter {

    private final SelectAvatarView view;

    /**
     * Pending avatar update. view_destroy cancels only this task.
     */
    private Task<Void> modifyAvatarCall;
    /**
     * Pending VIP status check, replaced and cancelled by each new confirm.
     */
    private Task<VipStatusBean> vipSubscription;

    /**
     * Whether the last picked avatar needs VIP. It is false until select_item runs, so a confirm
     * straight after view_init saves without a status check.
     */
    private boolean isVip;
    /**
     * Avatar id that saveAvatar sends. view_init seeds it and each select_item replaces it.
     */
    private String avatarId;

    public AvatarPresenter(final SelectAvatarView view) {
        this.view = view;
        view.register("view_init", new EventListener() {
            @Override
            public void onEvent(String event, Map<String, Object> params) {
                UserRepository userRepository = new UserRepository2();
                UserPersisten persisten = userRepository.getUserStorage(view.getContext());
                String avatarId = persisten.getAvatarId();
                // With no stored avatar, the default VIP avatar id is used and shown as selected.
                if (avatarId == null) {
                    AvatarUtil avatarUtils = new AvatarUtil(view.getContext());
                    avatarId = avatarUtils.getDefaultVipAvatarId();
                }
                // The qualified assignment is needed because the local avatarId shadows the field.
                AvatarPresenter.this.avatarId = avatarId;
                view.selectAvatar(avatarId);
            }
        });
        view.register("view_destroy", new EventListener() {
            @Override
            public void onEvent(String event, Map<String, Object> params) {
                if (modifyAvatarCall != null) {
                    modifyAvatarCall.cancel();
                }
            }
        });

        view.register("select_item", new EventListener() {
            @Override
            public void onEvent(String event, Map<String, Object> params) {
                String id = (String) params.get("avatarId");
                // params must carry isVip, because unboxing a missing Boolean throws a
                // NullPointerException.
                AvatarPresenter.this.isVip = (Boolean) params.get("isVip");
                AvatarPresenter.this.avatarId = id;
            }
        });
        view.register("confirm", new EventListener() {
            @Override
            public void onEvent(String event, Map<String, Object> params) {
                if (isVip) {
                    if (vipSubscription != null) {
                        vipSubscription.cancel();
                    }
                    UserRepository2 userRepository = new UserRepository2();
                    vipSubscription = userRepository.getVipStatus();
                    vipSubscription.subscribe(AuthErrorUtil.wrapWithAuthHandling(view.getContext(), new ResultSubscriber<VipStatusBean>() {
                        @Override
                        public void onFinish() {
                            vipSubscription = null;
                        }

                        @Override
                        public void onSuccess(VipStatusBean item) {
                            // Only code 0 leads to the expiry check. Any other code shows the
                            // prompt without saving.
                            if (item.code == 0) {
                                // Both times are cut to the start of their day, so the check
                                // compares calendar days. For example, an expiry at 09:00 today
                                // and a current time of 18:00 today give equal values, expireTime
                                // < nowTime is false, and the avatar is saved.
                                long expireTime = toDayStart(item.expireTime.getTime());
                                long nowTime = toDayStart(Calendar.getInstance().getTimeInMillis());
                                if (expireTime < nowTime) {
                                    DialogHelper.showVipPrompt(view.getContext());
                                } else {
                                    saveAvatar();
                                }
                            } else {
                                DialogHelper.showVipPrompt(view.getContext());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed status check is reported and then the VIP prompt is shown,
                            // so the avatar is not saved.
                            ToastUtil.showOperateFailed(view.getContext(), e);
                            DialogHelper.showVipPrompt(view.getContext());

                        }
                    }));
                } else {
                    saveAvatar();
                }
            }
        });
    }

    // Truncates a timestamp to the start of its day in the default time zone.
    private long toDayStart(long timestamp) {
        // Works by formatting to yyyy-MM-dd and parsing the text back, which drops the time of
        // day. For example, 14:30:15.250 comes back as 00:00:00.000 of the same day.
        Date d = new Date(timestamp);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String dateNowStr = sdf.format(d);
        // If parsing throws, d still holds the original timestamp, and that untruncated value is
        // returned.
        try {
            d = sdf.parse(dateNowStr);
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        return d.getTime();
    }

    private void saveAvatar() {
        // Cancelling an earlier save means the field only ever holds the latest request.
        if (modifyAvatarCall != null) {
            modifyAvatarCall.cancel();
        }
        UserRepository2 userRepository = new UserRepository2();
        // The chosen avatar id is sent through modifyAvatar.
        this.modifyAvatarCall = userRepository.modifyAvatar(view.getContext(), this.avatarId);
        modifyAvatarCall.subscribe(AuthErrorUtil.wrapWithAuthHandling(view.getContext(), new ResultSubscriber<Void>() {
            @Override
            public void onFinish() {
                modifyAvatarCall = null;
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showOperateFailed(view.getContext(), e);
            }

            @Override
            public void onSuccess(Void item) {
                // The request has finished here, so this cancel has nothing left to stop.
                if (modifyAvatarCall != null) {
                    modifyAvatarCall.cancel();
                }
                // Shows the success toast, then closes the picker.
                ToastUtil.showToast(view.getContext(),view.getContext().getString(R.string.modify_success), Toast.LENGTH_SHORT);
                view.finish();
            }
        }));
    }
}

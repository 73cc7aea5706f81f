/*
 * On each view_active, reads the invite code from the stored user data and shows it. A null or
 * empty code is skipped, so the view keeps whatever it already displays.
 */
package com.app.milier.presenter;

import android.text.TextUtils;

import com.app.milier.common.EventBus.EventListener;
import com.app.milier.repository.UserRepository2;
import com.app.milier.view.InviteFriendView;

import java.util.Map;

public class InviteCodeShowPresenter {

    private InviteFriendView view;

    public InviteCodeShowPresenter(final InviteFriendView view) {
        this.view = view;

        view.register("view_active", new EventListener() {
            @Override
            public void onEvent(String event, Map<String, Object> params) {

                UserRepository2 userRepository = new UserRepository2();

                String code = userRepository.getUserStorage(view.getContext()).getInviteCode();

                if (!TextUtils.isEmpty(code)) {
                    view.showInviteCode(code);
                }

            }
        });
    }
}

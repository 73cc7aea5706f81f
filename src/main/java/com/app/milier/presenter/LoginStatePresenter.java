/*
 * Shows the sign-out button only when UserRepository2 has a stored user. On sign_out it clears
 * that user, closes the view and then calls SignOutHelper.
 */
package com.app.milier.presenter;

import com.app.milier.common.EventBus;
import com.app.milier.view.LoginStateView;
import com.app.milier.repository.UserRepository2;
import com.app.milier.utils.SignOutHelper;

import java.util.Map;

public class LoginStatePresenter {
    private final LoginStateView view;

    public LoginStatePresenter(LoginStateView view) {
        this.view = view;

        this.view.register("view_init", new EventBus.EventListener() {
            @Override
            public void onEvent(String eventName, Map<String, Object> param) {
                if (new UserRepository2().getUserStorage(view.getContext()) != null) {
                    view.showSignOutButton();
                }
            }
        });
        this.view.register("sign_out", new EventBus.EventListener() {
            @Override
            public void onEvent(String eventName, Map<String, Object> param) {
                // The stored user is cleared before the view finishes, so later reads of the store
                // find no user.
                new UserRepository2().clearUser(view.getContext());
                view.finish();
                SignOutHelper.signOut(view.getContext());
            }
        });
    }
}

/*
 * Submits an invite code for the current user and reacts to the result code with dialogs and
 * navigation. Code 0 shows a success dialog whose choice reopens MainActivity at position 0 or 3
 * and finishes this view, while the user record is refreshed in the background. Code 902 offers a
 * jump to the invite-friend screen, and any other code gives a failure toast. Each submission
 * cancels the previous invite request, and view_destroy cancels both held tasks.
 */
package com.app.milier.presenter;

import android.content.Intent;
import android.widget.Toast;

import com.app.milier.aladdin.R;
import com.app.milier.common.EventBus.EventListener;
import com.app.milier.common.ResultSubscriber;
import com.app.milier.common.Task;
import com.app.milier.repository.UserRepository;
import com.app.milier.repository.UserRepository2;
import com.app.milier.ui.activity.InviteFriendActivity;
import com.app.milier.ui.activity.MainActivity;
import com.app.milier.ui.component.JalmerixAlertDialog;
import com.app.milier.utils.AuthErrorUtil;
import com.app.milier.utils.ToastUtil;
import com.app.milier.view.InviteCodeView;
import com.jalmerix.api.bean.UserInviteResultBean;

import java.util.Map;

public class InviteCodePresenter {

    /**
     * Package-visible. Its subscriber has no onFinish, so this field keeps the last task after it
     * ends, and view_destroy calls cancel on that task as well.
     */
    Task<UserInviteResultBean> inviteCall;
    private Task<Void> refreshUserCall;

    private InviteCodeView view;

    public InviteCodePresenter(final InviteCodeView view) {
        this.view = view;

        view.register("submit_invite_code", new EventListener() {
            @Override
            public void onEvent(String event, Map<String, Object> params) {
                String code = (String) params.get("code");

                if (inviteCall != null) {
                    inviteCall.cancel();
                }

                // Declared as UserRepository but built as UserRepository2. The same instance
                // serves both the invite and the later user refresh, which is why it is final for
                // use inside the callback.
                final UserRepository userRepository = new UserRepository2();

                inviteCall = userRepository.inviteUser(code);

                inviteCall.subscribe(AuthErrorUtil.wrapWithAuthHandling(view.getContext(), new ResultSubscriber<UserInviteResultBean>() {
                    @Override
                    public void onSuccess(UserInviteResultBean resultBean) {
                        if (resultBean.code == 0) {
                            JalmerixAlertDialog confirmDialog = new JalmerixAlertDialog(view.getContext(), true, "", view.getContext().getString(R.string.fetch_success),
                                    view.getContext().getString(R.string.check),
                                    view.getContext().getString(R.string.join_now), new JalmerixAlertDialog.ResultCallback() {
                                @Override
                                public void onResult(boolean result) {

                                    // A true result opens position 0 and a false one position 3.
                                    // Either way, this view is finished after the activity starts.
                                    Intent intent = new Intent(view.getContext(), MainActivity.class);

                                    if (result) {
                                        intent.putExtra("position", 0);
                                    } else {
                                        intent.putExtra("position", 3);
                                    }

                                    view.getContext().startActivity(intent);

                                    view.finish();

                                }
                            });
                            confirmDialog.show();

                            // The refresh starts as soon as the dialog is shown, without waiting
                            // for the user's choice. Unlike the invite request, it is subscribed
                            // without the auth-handling wrapper.
                            refreshUserCall = userRepository.refreshUser(view.getContext());

                            refreshUserCall.subscribe(new ResultSubscriber<Void>() {
                                @Override
                                public void onFinish() {
                                    refreshUserCall = null;
                                }

                                @Override
                                public void onSuccess(Void aVoid) {


                                }

                                @Override
                                public void onError(Throwable e) {
                                    ToastUtil.showOperateFailed(view.getContext(), e);
                                }
                            });

                        } else if (resultBean.code == 902) {


                            JalmerixAlertDialog confirmDialog = new JalmerixAlertDialog(view.getContext(), true, view.getContext().getString(R.string.invite_failed_content),
                                    view.getContext().getString(R.string.invite_failed),
                                    view.getContext().getString(R.string.cancel),
                                    view.getContext().getString(R.string.invite_friend), new JalmerixAlertDialog.ResultCallback() {
                                @Override
                                public void onResult(boolean result) {

                                    // Only a true result navigates; a false result does nothing
                                    // here.
                                    if (result) {

                                        Intent intent;
                                        intent = new Intent(view.getContext(), InviteFriendActivity.class);

                                        view.getContext().startActivity(intent);
                                    }

                                }
                            });
                            confirmDialog.show();

                        } else {
                            // Any code other than 0 and 902 gets the generic fetch_failed toast.
                            ToastUtil.showToast(view.getContext(), view.getContext().getString(R.string.fetch_failed), Toast.LENGTH_LONG);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showFetchFailed(view.getContext(), e);
                    }
                }));
            }
        });
        view.register("view_destroy", new EventListener() {
            @Override
            public void onEvent(String event, Map<String, Object> params) {
                if (inviteCall != null) {
                    inviteCall.cancel();
                }
                if (refreshUserCall != null) {
                    refreshUserCall.cancel();
                }
            }
        });
    }
}

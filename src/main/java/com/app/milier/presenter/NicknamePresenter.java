/*
 * Listens for "modify_nickname" with a "nickname" value and runs a two-step chain. First comes the
 * nickname change request; on result code 0, a refresh of the stored user follows. Each step's
 * task lives in its own field and is cleared in its onFinish, and "view_destroy" cancels whichever
 * is still pending. Every failure path calls hideLoading and shows a toast, while the success path
 * ends in onNicknameSaved instead.
 */
package com.app.milier.presenter;

import android.widget.Toast;

import com.app.milier.aladdin.R;
import com.app.milier.common.EventBus;
import com.app.milier.common.ResultSubscriber;
import com.app.milier.common.Task;
import com.app.milier.repository.UserRepository;
import com.app.milier.repository.UserRepository2;
import com.app.milier.utils.AuthErrorUtil;
import com.app.milier.utils.ToastUtil;
import com.app.milier.utils.Validator;
import com.app.milier.view.NicknameView;
import com.jalmerix.api.bean.ResultBean;

import java.util.Map;

/**
 * Submits a new nickname and, on success, refreshes the stored user before telling the view it is
 * saved.
 */
public class NicknamePresenter
{

    private NicknameView view;
    /**
     * The pending nickname request. It is also left set when the unsafe-character check rejects
     * the input, because the task is built before that check.
     */
    private Task<ResultBean> nicknameCall;
    /**
     * The pending user refresh, started only after a code 0 result.
     */
    private Task<Void> refreshCall;

    public NicknamePresenter(final NicknameView view)
    {
        this.view = view;

        this.view.register("modify_nickname", new EventBus.EventListener()
        {
            @Override
            public void onEvent(String key, Map<String, Object> map)
            {
                String nickname = (String) map.get("nickname");
                submitNickname(nickname);

            }
        });

        this.view.register("view_destroy", new EventBus.EventListener()
        {
            @Override
            public void onEvent(final String key, final Map<String, Object> params)
            {
                if (nicknameCall != null)
                    nicknameCall.cancel();

                if (refreshCall != null)
                    refreshCall.cancel();
            }
        });

    }

    private void submitNickname(final String nickname)
    {
        if (nicknameCall != null)
        {
            // A repeat submit cancels the earlier request, so only one result is handled.
            nicknameCall.cancel();
        }

        final UserRepository userRepo = new UserRepository2();
        nicknameCall = userRepo.modifyNickname(nickname);
        // Rejected input is never subscribed. The view only gets hideLoading and a fixed long
        // toast.
        if (Validator.containsUnsafeChars(nickname))
        {
            view.hideLoading();
            ToastUtil.showToast(view.getContext(), "内容包含非法字符，请重新输入", Toast.LENGTH_LONG);

        } else
        {
            nicknameCall.subscribe(AuthErrorUtil.wrapWithAuthHandling(view.getContext(), new ResultSubscriber<ResultBean>()
            {
                @Override
                public void onFinish()
                {
                    nicknameCall = null;
                }

                @Override
                public void onSuccess(ResultBean resultBean)
                {
                    // Result code 0 continues to the refresh, 104 shows the nick_name_repeat
                    // string, and any other code shows the server's msg text as it is.
                    if (resultBean.code == 0)
                    {
                        // The user refresh must succeed before the view is told the nickname was
                        // saved.
                        refreshCall = userRepo.refreshUser(view.getContext());
                        // Unlike the nickname request, this subscriber is not wrapped with auth
                        // handling.
                        refreshCall.subscribe(new ResultSubscriber<Void>()
                        {
                            @Override
                            public void onFinish()
                            {
                                refreshCall = null;
                            }

                            @Override
                            public void onError(Throwable e)
                            {
                                // A failed refresh is reported as a failed operation even though
                                // the nickname request itself returned 0.
                                view.hideLoading();
                                ToastUtil.showOperateFailed(view.getContext(), e);
                            }

                            @Override
                            public void onSuccess(Void aVoid)
                            {
                                view.onNicknameSaved();
                            }
                        });
                    } else if (resultBean.code == 104)
                    {
                        view.hideLoading();
                        ToastUtil.showToast(view.getContext(), view.getContext().getString(R.string.nick_name_repeat), Toast.LENGTH_LONG);
                    } else
                    {
                        view.hideLoading();
                        ToastUtil.showToast(view.getContext(), resultBean.msg, Toast.LENGTH_LONG);
                    }


                }

                @Override
                public void onError(Throwable e)
                {
                    // Errors from the nickname request itself end the chain here, before any
                    // refresh is started.
                    view.hideLoading();
                    ToastUtil.showOperateFailed(view.getContext(), e);
                }
            }));
        }
    }

}

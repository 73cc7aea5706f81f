/*
 * Wraps a ResultSubscriber or an RxJava error action so four error types are handled here instead
 * of by the caller: ParseException2 shows an update prompt, AuthException signs out and prompts
 * sign-in, ServerException is only logged as a canceled call, and SocketException is logged and
 * passed to ToastUtil.showToastIfDebug. Every other error goes to the wrapped callback; success
 * and finish are forwarded unchanged.
 */
package com.app.milier.utils;

import android.content.Context;
import android.widget.Toast;

import com.app.milier.common.AuthException;
import com.app.milier.common.ParseException2;
import com.app.milier.common.ResultSubscriber;
import com.app.milier.common.ServerException;

import java.net.SocketException;

import rx.functions.Action1;

public class AuthErrorUtil {
    public static <T> ResultSubscriber<T> wrapWithAuthHandling(final Context context, final ResultSubscriber<T> subscriber) {
        return new ResultSubscriber<T>() {
            @Override
            public void onFinish() {
                subscriber.onFinish();
            }

            @Override
            public void onSuccess(T data) {
                subscriber.onSuccess(data);
            }

            @Override
            public void onError(Throwable e) {
                // Only the first matching branch runs, and for these four types the wrapped
                // onError is never called, so any cleanup it does there is skipped.
                if (e instanceof ParseException2) {
                    DialogHelper.showUpdatePrompt(context);
                } else if (e instanceof AuthException) {
                    SignOutHelper.signOut(context);
                    DialogHelper.showSignInPrompt(context);

                } else if (e instanceof ServerException) {
                    LogUtil.logDebug("AuthUtil", "Call is canceled");
                } else if (e instanceof SocketException) {
                    LogUtil.logError("AuthUtil", e.getMessage());
                    ToastUtil.showToastIfDebug(context, e.getMessage(), Toast.LENGTH_LONG);
                } else {
                    subscriber.onError(e);
                }
            }
        };
    }

    /**
     * Same checks in the same order, for plain Action1 error handlers such as the error argument
     * of a subscribe call.
     */
    public static Action1<Throwable> wrapErrorHandler(final Context context, final Action1<Throwable> action) {
        return new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ParseException2) {
                    DialogHelper.showUpdatePrompt(context);
                } else if (throwable instanceof AuthException) {
                    SignOutHelper.signOut(context);
                    DialogHelper.showSignInPrompt(context);

                } else if (throwable instanceof ServerException) {
                    LogUtil.logDebug("AuthUtil", "Call is canceled");
                } else if (throwable instanceof SocketException) {
                    LogUtil.logError("AuthUtil", throwable.getMessage());
                    ToastUtil.showToastIfDebug(context, throwable.getMessage(), Toast.LENGTH_LONG);
                } else {
                    action.call(throwable);
                }
            }
        };
    }
}

/*
 * Asks the server for the latest app version and, when it is newer than the installed one and not
 * ignored, opens CheckUpdateActivity with the version details. Only one request is in flight at a
 * time: a new check cancels the previous one through the static pendingRequest, which onFinish
 * clears. showResult decides whether the loading dialog and the no-update toasts appear; errors
 * always show a time-out toast.
 */
package com.app.milier.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.app.milier.aladdin.R;
import com.app.milier.common.ResultSubscriber;
import com.app.milier.common.Task;
import com.app.milier.config.AppConfig2;
import com.app.milier.repository.AppVersionRepository;
import com.app.milier.ui.activity.CheckUpdateActivity;
import com.app.milier.ui.component.LoadingDialog;
import com.jalmerix.api.bean.AppVersionBean;

public class UpdateChecker
{

    /**
     * Shared across calls and non-null while a fetch is outstanding.
     */
    private static Task<AppVersionBean> pendingRequest;

    public static void check(Context context, final boolean showResult)
    {
        if (context == null)
        {
            return;
        }

        //正在检查更新
        final LoadingDialog dialog = new LoadingDialog(context);
        // Not cancelable, so once shown the dialog stays until a result or error dismisses it.
        dialog.setCancelable(false);
        dialog.setMessage(context.getString(R.string.checking));
        if (showResult)
        {
            dialog.show();
        }

        final int currentVersionCode = AppConfig2.getVersionCode();
        // Cancelling first keeps an older response from opening the update screen after a newer
        // check has started.
        if (pendingRequest != null)
        {
            pendingRequest.cancel();
        }
        AppVersionRepository repository = new AppVersionRepository();
        pendingRequest = repository.fetchAppVersion();
        // AuthErrorUtil wraps the subscriber before subscribing; the inner callbacks handle the
        // normal success and error outcomes.
        pendingRequest.subscribe(AuthErrorUtil.wrapWithAuthHandling(context, new ResultSubscriber<AppVersionBean>()
        {
            @Override
            public void onFinish()
            {
                pendingRequest = null;
            }

            @Override
            public void onError(Throwable t)
            {
                if (dialog != null && dialog.isShowing())
                {
                    dialog.dismiss();
                }
                ToastUtil.showToast(context, context.getString(R.string.time_out), Toast.LENGTH_SHORT);
            }

            @Override
            public void onSuccess(AppVersionBean appVersionResponse)
            {
                if (dialog != null && dialog.isShowing())
                {
                    dialog.dismiss();
                }
                // A null bean means the server offered no version at all.
                if (appVersionResponse == null)
                {
                    if (showResult)
                    {
                        ToastUtil.showToast(context, context.getString(R.string.no_update), Toast.LENGTH_SHORT);
                    }
                    return;
                }
                // Only a strictly greater versionCode counts, so a server value of 12 against an
                // installed 12 falls to the no-update branch.
                if (appVersionResponse.versionCode > currentVersionCode)
                { // 客户端版本不符
                    if (isIgnoredVersion(context, appVersionResponse.versionCode))
                    {
                        if (showResult)
                        {
                            ToastUtil.showToast(context, context.getString(R.string.no_update), Toast.LENGTH_SHORT);
                        }
                    }
                    else
                    {

                        // Passes every field the update screen reads, including the download URL
                        // and md5Value.
                        Intent intent = new Intent(context, CheckUpdateActivity.class);
                        intent.putExtra("versionName", appVersionResponse.versionName);
                        intent.putExtra("versionCode", appVersionResponse.versionCode);
                        intent.putExtra("forceVersion", appVersionResponse.forceVersion);
                        intent.putExtra("updateDescription", appVersionResponse.updateDescription);
                        intent.putExtra("downloadUrl", appVersionResponse.downloadUrl);
                        intent.putExtra("fileSize", appVersionResponse.fileSize);
                        intent.putExtra("md5Value", appVersionResponse.md5Value);
                        context.startActivity(intent);
                    }
                }
                else
                {
                    if (showResult)
                    {
                        ToastUtil.showToast(context, context.getString(R.string.no_update), Toast.LENGTH_SHORT);
                    }
                }
            }
        }));
    }

    private static boolean isIgnoredVersion(Context context, int version)
    {
        SharedPreferences sp = context.getSharedPreferences("app_status", 0);
        // contains is checked first because getInt defaults to 0, which would otherwise make
        // version 0 look ignored.
        return sp.contains("version_ignore") && version == sp.getInt("version_ignore", 0);
    }
}

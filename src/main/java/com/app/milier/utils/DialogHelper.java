/*
 * Builds the app's simple confirmation dialogs and a share sheet. In each prompt, the negative
 * button only cancels the dialog and the positive button acts: it finishes the editing activity,
 * broadcasts a sign-in request, opens the VIP screen or runs a visible update check. The update
 * prompt's negative button is the exception and returns the user to MainActivity. Each dialog is
 * shown at once from the given context, which must be able to host a dialog window, such as an
 * Activity.
 */
package com.app.milier.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;

import com.app.milier.aladdin.R;
import com.app.milier.ui.activity.MainActivity;
import com.app.milier.ui.activity.MyVipActivity;
import com.app.milier.ui.component.AndroidShare;

public class DialogHelper
{
    
    public static void showExitEditConfirm(final Activity activity)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(activity.getString(R.string.exit_edit_confirm));

        builder.setNegativeButton(activity.getString(R.string.not_exit),
            new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    dialog.cancel();
                }
            });
        
        builder.setPositiveButton(activity.getString(R.string.give_up),
            new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    // Finishing the activity abandons the unsaved edit, and the dialog closes with
                    // it.
                    activity.finish();
                }
            });
        

        builder.show();
    }

    /**
     * 登录框
     */
    public static void showSignInPrompt(final Context context)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(context.getString(R.string.not_sign_in_or_expire));
        builder.setNegativeButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.cancel();
            }
        });
        builder.setPositiveButton(context.getString(R.string.sign_in),
            new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    // Closes the prompt first, then asks whatever receiver is registered for the
                    // sign-in action to handle it.
                    dialog.cancel();
                    sendSignInBroadcast(context);
                }
            });

        builder.show();
    }
    /**
     * 发送登录广播
     */
    public static void sendSignInBroadcast(Context context)
    {
        // A plain broadcast of a custom action; any receiver registered for that action handles
        // the sign-in.
        Intent signIntent = new Intent("com.jalmerix.action.sign.in");
        context.sendBroadcast(signIntent);
    }
    
    public static void share(final Context context, String content, String title,
                             String targetUrl, Bitmap bitmap)
    {
        // Hands content, title, link and image to AndroidShare and shows it immediately.
        AndroidShare share = new AndroidShare(context, content, title, targetUrl, bitmap);
        share.show();
    }

    public static void showVipPrompt(final Context context)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(context.getString(R.string.to_be_vip));
        builder.setNegativeButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.setPositiveButton(context.getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        //跳转到VIP界面
                        Intent i = new Intent(context, MyVipActivity.class);
                        // Opens MyVipActivity from the same context that hosted the dialog.
                        context.startActivity(i);
                    }
                });

        builder.show();
    }

    /**
     * 提示更新的版本太低，需要更新
     */
    public static void showUpdatePrompt(final Context context)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(context.getString(R.string.low_version));
        builder.setNegativeButton(context.getString(R.string.exit), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                com.b.a.b_2.c(context);
                Intent intent = new Intent(context, MainActivity.class);
                // 清除MainActivity之上的界面
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            }
        });
        builder.setPositiveButton(context.getString(R.string.to_update),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Closes this prompt, then runs a visible update check: with showResult
                        // true, the loading dialog appears and a toast reports when no newer
                        // version is offered.
                        dialog.cancel();
                        //检查版本更新
                        UpdateChecker.check(context, true);
                    }
                });
        builder.show();
    }
}

/*
 * A dialog anchored to the screen bottom that holds the title, description, link and thumbnail to
 * share and shows two share buttons. The constructor only stores the content and picks the dialog
 * theme; the layout is inflated and the button fields are bound in onCreate, so those fields stay
 * null until the dialog is first created.
 */
package com.app.milier.ui.component;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.milier.aladdin.R;

public class AndroidShare extends Dialog
{
    @Bind(R.id.btn_share_wechat_timeline)
    View shareWeChatTimeline;

    @Bind(R.id.btn_share_wechat_friend)
    View shareWeChatFriends;

    private String title;
    private String description;
    private String url;
    private Bitmap thumbnail;

    public AndroidShare(Context context, String title, String description, String url, Bitmap thumbnail)
    {
        super(context, R.style.shareDialogTheme);

        this.title = title;
        this.description = description;
        this.url = url;
        this.thumbnail = thumbnail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.android_share_dialog);

        Window dialogWindow = getWindow();
        // The window is fetched after setContentView so that the whole content sits at the bottom
        // edge.
        dialogWindow.setGravity(Gravity.BOTTOM);

        // Binding has to follow setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
    }
}

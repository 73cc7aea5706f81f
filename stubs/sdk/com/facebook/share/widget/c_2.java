// Stand-in for the Facebook SDK's share dialog, under the obfuscated name
// com.facebook.share.widget.c_2 that the app calls (no registry serves it). Showing a share opens a
// plain dialog with the content's title, text, link and picture; nothing is posted.
package com.facebook.share.widget;

import android.app.Activity;
import android.app.AlertDialog;

import com.facebook.share.model.ShareLinkContent;

public class c_2 {
    private final Activity activity;

    public c_2(Activity activity) {
        this.activity = activity;
    }

    public void b(ShareLinkContent content) {
        new AlertDialog.Builder(activity)
                .setTitle(content.getContentTitle())
                .setMessage(content.getContentDescription() + "\n" + content.getContentUrl()
                        + (content.getImageUrl() == null ? "" : "\n" + content.getImageUrl()))
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}

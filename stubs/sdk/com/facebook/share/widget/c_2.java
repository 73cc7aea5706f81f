// Stand-in for the Facebook SDK's share dialog, under the obfuscated name
// com.facebook.share.widget.c_2 that the app calls (no registry serves it). Showing a share is taken
// and returns.
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.share.model.ShareLinkContent;

public class c_2 {

    public c_2(Activity activity) {
    }

    public void b(ShareLinkContent content) {
    }
}

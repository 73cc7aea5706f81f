// Stand-in for the Facebook SDK's ShareButton (no registry serves the SDK): a plain button, made from
// layouts, that keeps its share content (getShareContent); pressing it shares nothing.
package com.facebook.share.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.facebook.share.model.ShareLinkContent;

/**
 * Pressing it does nothing here; the Facebook SDK's button opens a share dialog.
 */
public class ShareButton extends Button {
    private ShareLinkContent shareContent;

    public ShareButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShareContent(ShareLinkContent content) {
        shareContent = content;
    }

    public ShareLinkContent getShareContent() {
        return shareContent;
    }
}

/*
 * Restyles the Twitter SDK login button. Every constructor calls applyStyle, which removes the
 * button's compound drawables and text and shows the app's own icon as the background. In the
 * layout editor's edit mode the SDK look is left as it is.
 */
package com.app.milier.ui.component;

import android.content.Context;
import android.util.AttributeSet;

import com.app.milier.aladdin.R;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;

public class MyTwitterLoginButton extends TwitterLoginButton {
    public MyTwitterLoginButton(Context context) {
        super(context);
        applyStyle();
    }

    public MyTwitterLoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyStyle();
    }

    public MyTwitterLoginButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyStyle();
    }

    private void applyStyle() {
        if (!isInEditMode()) {
            setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            setBackgroundResource(R.drawable.icon_twitter_login);
            setText("");
            setTextColor(getResources().getColor(R.color.tw__blue_default));
        }
    }
}

/*
 * Only the two-argument constructor exists, so the view can be inflated from XML but not built in
 * code with just a context.
 */
package com.app.milier.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Title bar container of the profile tab; the tab only changes its background.
 */
public class ProfileActionBar extends FrameLayout {

    public ProfileActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

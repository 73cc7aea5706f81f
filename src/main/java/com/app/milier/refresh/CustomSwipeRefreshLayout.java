/*
 * A SwipeRefreshLayout whose spinner colour scheme is set at construction to the single
 * app_color_primary colour resource.
 */
package com.app.milier.refresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

import com.app.milier.aladdin.R;

public class CustomSwipeRefreshLayout extends SwipeRefreshLayout {

	public CustomSwipeRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

		setColorSchemeResources(R.color.app_color_primary);
	}
}

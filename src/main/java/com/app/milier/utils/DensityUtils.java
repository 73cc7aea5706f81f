/*
 * Reads the display metrics of the context's resources on every call. dpToPx rounds to the nearest
 * pixel: 10 dp at density 2.75 is 27.5, which becomes 28. Width and height follow the current
 * orientation.
 */
package com.app.milier.utils;

import android.content.Context;

/**
 * Converts dp to pixels and reads the screen size.
 */
public class DensityUtils {

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}

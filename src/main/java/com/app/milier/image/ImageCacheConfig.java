/*
 * init computes the size once from ActivityManager, and getCacheSize reports it; before init it is
 * 0.
 */
package com.app.milier.image;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Size of Picasso's memory cache: an eighth of the memory class the system gives the app.
 */
public class ImageCacheConfig {

    private static int cacheSize;

    public static void init(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A memory class of 256 MB gives 256 * 1024 * 1024 / 8 = 33554432 bytes, which is 32 MB.
        cacheSize = am.getMemoryClass() * 1024 * 1024 / 8;
    }

    /**
     * In bytes; init must have run first.
     */
    public static int getCacheSize() {
        return cacheSize;
    }
}

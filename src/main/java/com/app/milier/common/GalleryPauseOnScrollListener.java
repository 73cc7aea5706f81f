/*
 * Passes both pause flags straight to GalleryFinal's PauseOnScrollListener and adds no behaviour
 * of its own.
 */
package com.app.milier.common;

import cn.finalteam.galleryfinal.PauseOnScrollListener;

/**
 * The scroll listener given to GalleryFinal at start-up. The picker hands over to the device's own
 * image picker and has no list of its own, so there is nothing to pause yet.
 */
public class GalleryPauseOnScrollListener extends PauseOnScrollListener {

    public GalleryPauseOnScrollListener(boolean pauseOnScroll, boolean pauseOnFling) {
        super(pauseOnScroll, pauseOnFling);
    }
}

package com.app.milier.image;

import cn.finalteam.galleryfinal.ImageLoader;

/**
 * The image loader given to GalleryFinal at start-up. The picker hands over to the device's own
 * image picker, which draws its own thumbnails, so nothing is asked of it yet.
 */
public class GalleryImageLoader implements ImageLoader {
}

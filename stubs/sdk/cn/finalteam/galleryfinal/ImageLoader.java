// Stand-in for GalleryFinal's image loader type (no registry serves GalleryFinal). The stand-in
// picker hands over to the device's own picker, which draws its own thumbnails, so it asks nothing
// of the loader.
package cn.finalteam.galleryfinal;

public interface ImageLoader {
}

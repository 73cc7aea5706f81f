// Stand-in for GalleryFinal's PauseOnScrollListener (no registry serves GalleryFinal). The stand-in
// picker hands over to the device's own picker and has no list of its own to scroll, so nothing is
// paused.
package cn.finalteam.galleryfinal;

public abstract class PauseOnScrollListener {

    public PauseOnScrollListener(boolean pauseOnScroll, boolean pauseOnFling) {
    }
}

// Stand-in for PhotoView's PhotoViewAttacher (no registry serves the version the app was written
// for), under the obfuscated names the app calls: f_2 the view-tap listener with a(view, x, y),
// a(f_2) to set it, k() to refresh. It does no zooming: a single tap on the image reaches the
// listener with the tap's coordinates in the view.
package uk.co.senab.photoview;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class PhotoViewAttacher {

    private f_2 viewTapListener;

    /**
     * Leaves the image's scale type as it is; PhotoView's attacher switches the ImageView to
     * matrix scaling.
     */
    public PhotoViewAttacher(final ImageView imageView) {
        final GestureDetector detector = new GestureDetector(imageView.getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onDown(MotionEvent e) {
                        return true;
                    }

                    @Override
                    public boolean onSingleTapConfirmed(MotionEvent e) {
                        if (viewTapListener != null) {
                            viewTapListener.a(imageView, e.getX(), e.getY());
                        }
                        return true;
                    }
                });
        imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return detector.onTouchEvent(event);
            }
        });
    }

    /** Nothing to refresh: the stand-in keeps no zoom state. */
    public void k() {
    }

    public void a(f_2 listener) {
        viewTapListener = listener;
    }

    public interface f_2 {
        void a(View view, float x, float y);
    }
}

// Stand-in for SimpleCropView's CropImageView (no registry serves the version the app was written
// for): an ImageView whose crop frame is fixed to the centred square of the bitmap set on it, so the
// cropped and the rect bitmap are both that square. It draws no handles.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CropImageView extends ImageView {

    private Bitmap bitmap;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignored here, while SimpleCropView resizes the drawn handles.
     */
    public void setHandleSizeInDp(int handleSizeInDp) {
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        super.setImageBitmap(bitmap);
    }

    public Bitmap getCroppedBitmap() {
        return getRectBitmap();
    }

    public Bitmap getRectBitmap() {
        if (bitmap == null) {
            return null;
        }
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
    }
}

/*
 * Holds no state; each method works only on its arguments.
 */
package com.app.milier.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

import okio.Buffer;
import okio.Source;

/**
 * Reads pictures from files at a bounded size and turns them into JPEG upload parts.
 */
public class BitmapDecoder {

  /**
   * Decodes with the smallest power-of-two sample size that brings the picture within maxWidth
   * by maxHeight, so a large photo is not held in memory at full size.
   */
  public Bitmap decodeFile(String path, int maxWidth, int maxHeight) {
    BitmapFactory.Options options = new BitmapFactory.Options();
    // The first pass reads only the picture's dimensions into options, without allocating pixels.
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(path, options);

    int sampleSize = 1;
    // For example, a 4000 by 3000 photo with limits 1080 by 1920 tries sample sizes 1, 2, then 4,
    // where 1000 by 750 fits. With a negative limit the loop never finds a fit.
    while (options.outWidth / sampleSize > maxWidth || options.outHeight / sampleSize > maxHeight) {
      sampleSize *= 2;
    }
    options.inJustDecodeBounds = false;
    options.inSampleSize = sampleSize;
    return BitmapFactory.decodeFile(path, options);
  }

  /**
   * The bitmap compressed as JPEG.
   */
  public Source toImagePart(Bitmap bitmap) {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // JPEG quality 90 of 100. The whole image is held in memory, and recycling the bitmap is left
    // to the caller.
    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
    return new Buffer().write(out.toByteArray());
  }
}

/*
 * Holds one app-wide Picasso instance. getPicasso returns null until initPicasso runs, and debug
 * builds turn on Picasso's indicators and logging.
 */
package com.app.milier.utils;

import android.content.Context;

import com.app.milier.config.AppConfig2;
import com.squareup.picasso.Picasso;

public class PicassoHolder
{
  private static Picasso picasso;

  public static Picasso getPicasso()
  {
    return picasso;
  }

  public static void initPicasso(Context context, com.squareup.picasso.LruCache memoryCache) {
    picasso = new Picasso.Builder(context).indicatorsEnabled(AppConfig2.debug).loggingEnabled(AppConfig2.debug).memoryCache(memoryCache).build();
  }
}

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

  public static void initPicasso(Context context, com.squareup.b.s client) {
    picasso = new Picasso.Builder(context).a(AppConfig2.debug).b(AppConfig2.debug).a(client).build();
  }
}

/*
 * Loads images into ImageView widgets with Picasso, after first asking the server for the address
 * to load. loadImageWithCallback encodes the original url plus size, quality and effect options
 * into a request key. It then looks the key up in an in-memory cache of resolved addresses. On a
 * miss it sends the key to ImageApi, URL-decodes the answer, caches it and then loads it. An
 * optional ResultSubscriber is told whether Picasso succeeded or failed. fetchImageUrl resolves an
 * address with a fixed spec and passes it to a callback, without loading or caching it.
 */
package com.app.milier.utils;

import android.util.LruCache;
import android.widget.ImageView;

import com.app.milier.aladdin.R;
import com.app.milier.common.CircleTransformation;
import com.app.milier.common.ResultSubscriber;
import com.jalmerix.api.bean.ResponseBean;
import com.jalmerix.api.service.ImageApi;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

import retrofit2.Callback;
import retrofit2.Response;

public class ImageLoadUtil
{
  // Maps a processed image request key to the URL resolved by the server
  static LruCache<String, String> cache = new LruCache(1000);

  /**
   * Uses the shared Picasso from PicassoHolder, so initPicasso must have run first. Placeholders
   * are on and no subscriber is notified.
   */
  public static void loadImage(ImageView imageView, int scaleType, HashMap<String, Integer> paramsMap, String url)
  {
    loadImageWithCallback(imageView, scaleType, paramsMap, url, PicassoHolder.getPicasso(), true, null);
  }

  public static void loadImageWithCallback(ImageView imageView, int scaleType, final HashMap<String, Integer> paramsMap, final String url, Picasso picasso, final boolean showPlaceholder, ResultSubscriber<ImageView> subscriber)
  {
    // A null view or url is ignored without any message. paramsMap is read straight away and must
    // be non-null.
    if ((imageView == null) || (url == null)) {
      return;
    }
    StringBuilder builder = new StringBuilder();

    builder.append(url + "@");
    // A value of -1 means no resize: Picasso's resize is applied only when both values are zero or
    // more.
    int resizeX = paramsMap.containsKey("resizeX") ? paramsMap.get("resizeX").intValue() : -1;
    int resizeY = paramsMap.containsKey("resizeY") ? paramsMap.get("resizeY").intValue() : -1;
    switch (scaleType) {
      case 1:
        int scaledWidth;
        // A width of 0 falls back to the screen width capped at 720, so a screen 1080 pixels wide
        // yields "720w". Any other width is converted from dp to pixels.
        if ((paramsMap == null) || (paramsMap.get("width").intValue() != 0))
          scaledWidth = DensityUtils.dpToPx(imageView.getContext(), paramsMap.get("width").intValue());
        else {
          scaledWidth = DensityUtils.getScreenWidth(imageView.getContext()) > 720 ? 720 : DensityUtils.getScreenWidth(imageView.getContext());
        }
        builder.append(scaledWidth + "w");
        break;
      case 2:
        builder.append(DensityUtils.dpToPx(imageView.getContext(), paramsMap.get("heigth").intValue()) + "h");
        break;
      case 3:
        break;
      case 7:
        int scaledWidth2;
        if ((paramsMap == null) || (paramsMap.get("width").intValue() != 0))
          scaledWidth2 = DensityUtils.dpToPx(imageView.getContext(), paramsMap.get("width").intValue());
        else {
          scaledWidth2 = DensityUtils.getScreenWidth(imageView.getContext()) > 720 ? 720 : DensityUtils.getScreenWidth(imageView.getContext());
        }

        // Type 7 builds the same width spec as type 1. It also forces a Picasso resize to the full
        // screen width with a target height of 0, overriding any resizeX or resizeY in the map.
        resizeX = DensityUtils.getScreenWidth(imageView.getContext());
        resizeY = 0;
        builder.append(scaledWidth2 + "w");
        break;
      case 4:
        // Types 4 to 6 need both the "width" and "heigth" keys. For these types a width of 0 means
        // the full screen width, with no 720 cap.
        int width = paramsMap.get("width").intValue() == 0 ? DensityUtils.getScreenWidth(imageView.getContext()) : DensityUtils.dpToPx(imageView.getContext(), paramsMap.get("width").intValue());
        builder.append(width + "w_" + 
          DensityUtils.dpToPx(imageView.getContext(), paramsMap.get("heigth").intValue()) + "h_" + "1e_20-20" + "bl");
        break;
      case 5:
        int width5 = paramsMap.get("width").intValue() == 0 ? DensityUtils.getScreenWidth(imageView.getContext()) : DensityUtils.dpToPx(imageView.getContext(), paramsMap.get("width").intValue());
        builder.append(width5 + "w_" + DensityUtils.dpToPx(imageView.getContext(), paramsMap.get("heigth").intValue()) + "h_" + "0e");
        break;
      case 6:
        int width6 = paramsMap.get("width").intValue() == 0 ? DensityUtils.getScreenWidth(imageView.getContext()) : DensityUtils.dpToPx(imageView.getContext(), paramsMap.get("width").intValue());
        // Type 6 puts the height before the width. It is the last case, so it needs no break.
        builder.append(DensityUtils.dpToPx(imageView.getContext(), paramsMap.get("heigth").intValue()) + "h_" + width6 + "w_" + "1e");
    }

    if (paramsMap.containsKey("quality"))
      builder.append("_" + String.valueOf(paramsMap.get("quality")) + "Q");
    else {
      builder.append("_60Q");
    }
    final String uri = builder.append("_1wh.jpg").toString();
    String cachedUrl = cache.get(uri);
    // Final copies, so the anonymous callbacks below can read the resize values.
    final int finalResizeX = resizeX; final int finalResizeY = resizeY;

    if (cachedUrl != null) {
      // The circle path uses neither a placeholder nor a resize, and on this cached path it
      // notifies no subscriber.
      if ((paramsMap.containsKey("circle")) && (paramsMap.get("circle").intValue() == 1)) {
        picasso.load(cache.get(uri)).transform(new CircleTransformation()).into(imageView);
      } else {
        cachedUrl = cache.get(uri);
        RequestCreator requestCreator = picasso.load(cachedUrl);
        if (showPlaceholder) {
          // The same placeholder image shows while loading and when loading fails.
          requestCreator.placeholder(R.drawable.img_placeholder).error(R.drawable.img_placeholder);
        }
        if ((finalResizeX >= 0) && (finalResizeY >= 0)) {
          requestCreator.resize(finalResizeX, finalResizeY);
        }

        final String cachedF = cachedUrl;
        requestCreator.into(imageView, new com.squareup.picasso.Callback(){
          @Override
          public void onSuccess() {
            if (subscriber != null) {
              subscriber.onSuccess(imageView);
              subscriber.onFinish();
            }
          }

          @Override
          public void onError() {
            if (subscriber != null) {
              subscriber.onError(new Exception("Picasso load failure for " + cachedF));
              subscriber.onFinish();
            }
          }
        });
      }

    }
    else
    {
      // On a cache miss the whole key is sent to the server, which answers with the address to
      // load.
      ImageApi imageApi = RetrofitManager.createService(ImageApi.class);
      imageApi.getImageUrl(uri).enqueue(new Callback<ResponseBean<String>>()
      {
        public void onResponse(Response<ResponseBean<String>> response)
        {
          // A response without a body stops here, so neither the view nor the subscriber hears
          // anything.
          if (response.body() == null) {
            return;
          }
          String decodedUrl = response.body().result;
          try
          {
             // The server's answer is URL-encoded. If decoding throws, the raw value is kept and
             // still cached.
             decodedUrl = URLDecoder.decode(decodedUrl, "utf-8");
          }
          catch (UnsupportedEncodingException e) {
            e.printStackTrace();
          }
          String imageUrl = decodedUrl;
          // The address is cached before loading, so later calls with the same key skip the server
          // even if this Picasso load fails.
          cache.put(uri, imageUrl);

          if ((paramsMap.containsKey("circle")) && (paramsMap.get("circle").intValue() == 1)) {
            picasso.load(imageUrl).transform(new CircleTransformation()).into(imageView, new com.squareup.picasso.Callback() {
              @Override
              public void onSuccess() {
                if (subscriber != null) {
                  subscriber.onSuccess(imageView);
                  subscriber.onFinish();
                }
              }

              @Override
              public void onError() {
                if (subscriber != null) {
                  subscriber.onError(new Exception("Picasso load failure for " + imageUrl));
                  subscriber.onFinish();
                }
              }
            });
          }
          else {
            LogUtil.logDebug("ImageLoadUtil", "======uri=" + imageUrl);
            RequestCreator requestCreator = picasso.load(imageUrl);

            if (showPlaceholder) {
              requestCreator.placeholder(R.drawable.img_placeholder).error(R.drawable.img_placeholder);
            }
            if ((finalResizeX >= 0) && (finalResizeY >= 0)) {
              requestCreator.resize(finalResizeX, finalResizeY);
            }

            requestCreator.into(imageView, new com.squareup.picasso.Callback() {
              @Override
              public void onSuccess() {
                if (subscriber != null) {
                  subscriber.onSuccess(imageView);
                  subscriber.onFinish();
                }
              }

              @Override
              public void onError() {
                if (subscriber != null) {
                  subscriber.onError(new Exception("Picasso load failure for " + imageUrl));
                  subscriber.onFinish();
                }
              }
            });
          }
        }

        // A network failure shows the generic fetch-failed toast, and the subscriber is not told.
        public void onFailure(Throwable t) {
          ToastUtil.showFetchFailed(imageView.getContext(), t);
        }
      });
    }
  }

  public static void fetchImageUrl(String url, final ImageUrlCallback callback) {
    // Always requests a 600-pixel width at quality 80. It adds no "_1wh.jpg" suffix and does not
    // use the cache.
    String requestUrl = url + "@600w_80Q";
    ImageApi imageApi = RetrofitManager.createService(ImageApi.class);
    imageApi.getImageUrl("" + requestUrl).enqueue(new Callback<ResponseBean<String>>() {
      public void onResponse(Response<ResponseBean<String>> response) {
        // The callback runs only for a response with a body. Failures are printed and otherwise
        // dropped.
        if (response.body() == null) {
          return;
        }
        String imageUrl = response.body().result;
        try {
          imageUrl = URLDecoder.decode(imageUrl, "utf-8");
        } catch (UnsupportedEncodingException e) {
          e.printStackTrace();
        }
        callback.onUrlReady(imageUrl);
      }

      public void onFailure(Throwable t) {
        if (t != null)
          t.printStackTrace();
      }
    });
  }

  public static  interface ImageUrlCallback
  {
    public abstract void onUrlReady(String url);
  }
}

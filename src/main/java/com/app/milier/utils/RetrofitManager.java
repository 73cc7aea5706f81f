/*
 * Builds the app's two Retrofit clients, each with its own base URL and HTTP client from
 * CookieUtils. Both share one Moshi instance with custom date, void and statistics adapters, and
 * both use RxJava call adapters. initRetrofit must run before createService or createAltService,
 * because the static fields are null until then.
 */
package com.app.milier.utils;

import android.content.Context;

import com.app.milier.common.converter.StatisTypeAdapter;
import com.app.milier.common.converter.VoidJsonAdapter;
import com.app.milier.config.ApiConfig;
import com.app.milier.network.CookieUtils;
import com.app.milier.repository.DeviceInfoRepository;
import com.app.milier.service.GalleryImageScanner;
import com.jalmerix.api.common.DateJsonAdapter;
import com.squareup.moshi.Moshi;

import retrofit2.MoshiConverterFactory;
import retrofit2.Retrofit;
import retrofit2.RxJavaCallAdapterFactory;

public class RetrofitManager {
  private static Retrofit retrofit;
  private static Retrofit retrofitAlt;

  /**
   * Only hands back the scanner's shared instance.
   */
  public static GalleryImageScanner getImageScanner() {
    return GalleryImageScanner.getInstance();
  }

  public static <T> T createService(Class<T> clazz) {
    return retrofit.create(clazz);
  }

  public static void initRetrofit(Context context) {
    // CookieUtils is set up first because both HTTP clients below are taken from it.
    CookieUtils.init(context);

    Moshi moshi = new Moshi.Builder().add(new DateJsonAdapter()).add(new VoidJsonAdapter()).add(new StatisTypeAdapter()).build();

    retrofit = new Retrofit.Builder().baseUrl(ApiConfig.getBaseUrl())
        .client(CookieUtils.getClient())
        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build();

    retrofitAlt = new Retrofit.Builder().baseUrl(ApiConfig.getAltBaseUrl())
        .client(CookieUtils.getAltClient())
        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build();
  }

  public static <T> T createAltService(Class<T> clazz) {
    return retrofitAlt.create(clazz);
  }

  public static String getStoredString(Context context) {
    DeviceInfoRepository repository = new DeviceInfoRepository();
    String json = repository.getDeviceInfoJson(context);
    // JSON that Validator.containsUnsafeChars flags is replaced by the empty string instead of
    // being returned.
    if (Validator.containsUnsafeChars(json)) {
      return "";
    }
    return json;
  }

}

/*
 * Runs one-time process setup when the app starts, and keeps the created instance in a static
 * field for getInstance. onCreate works through its steps in a fixed order: third-party SDK calls,
 * app configuration, WebView debugging, the image cache, Retrofit, Picasso, device reporting, the
 * gallery picker, the stored sign-in state and tracking. The order matters where a step reads
 * state set earlier. AppConfig2.init comes before every read of AppConfig2, and
 * ImageCacheConfig.init comes before getCacheSize.
 */
package com.app.milier.common;

import android.app.Application;
import android.os.Build;
import android.webkit.WebView;

import com.app.milier.aladdin.R;
import com.app.milier.config.AppConfig2;
import com.app.milier.image.GalleryImageLoader;
import com.app.milier.image.ImageCacheConfig;
import com.app.milier.repository.UserRepository;
import com.app.milier.repository.UserRepository2;
import com.app.milier.utils.AppState;
import com.app.milier.utils.DeviceInfoReporter;
import com.app.milier.utils.DeviceUtil;
import com.app.milier.utils.GoogleAuthHelper;
import com.app.milier.utils.PicassoHolder;
import com.app.milier.utils.RetrofitManager;
import com.appsflyer.AppsFlyerLib;
import com.squareup.picasso.LruCache;
import com.twitter.sdk.android.core.TwitterAuthConfig;

public class MyApplication extends Application {

	/**
	 * Assigned in the constructor, which the platform runs before onCreate, so getInstance returns
	 * null only before the application object exists.
	 */
	private static MyApplication instance;

	public MyApplication() {
		instance = this;
	}

	public static MyApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		com.facebook.l.a(this.getApplicationContext());

		GoogleAuthHelper.connectGoogleSignIn(this);
		com.facebook.a.f_2.a(this);

		//初始化APP配置
		AppConfig2.init(this);

		com.b.a.b_2.a(false);
		// Reads AppConfig2's analytics config, so this line must stay after AppConfig2.init.
		com.b.a.a_2.a(AppConfig2.getAnalyticsConfig());
		com.b.a.a_2.a(true);

		// The version check guards setWebContentsDebuggingEnabled, which exists only from KITKAT;
		// debugging follows AppConfig2.debug.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			WebView.setWebContentsDebuggingEnabled(AppConfig2.debug);
		}

		ImageCacheConfig.init(this);

		RetrofitManager.initRetrofit(this);

		//初始化图片管理器
		PicassoHolder.initPicasso(this, new LruCache(ImageCacheConfig.getCacheSize()));

		//上报设备信息
		DeviceInfoReporter.report(this);

		//初始化相册
		final cn.finalteam.galleryfinal.h.a_2 themeConfigBuilder = new cn.finalteam.galleryfinal.h.a_2();
		themeConfigBuilder.a(getResources().getColor(R.color.app_color_primary));
		themeConfigBuilder.b(getResources().getColor(R.color.app_color_primary));
		themeConfigBuilder.e(getResources().getColor(R.color.app_color_primary));
		themeConfigBuilder.d(getResources().getColor(R.color.app_color_primary));
		themeConfigBuilder.f(R.mipmap.ic_back);
		themeConfigBuilder.g(R.mipmap.ic_camera);
		// The built theme and the image loader are passed, together with this context, into the
		// gallery configuration below.
		final cn.finalteam.galleryfinal.h themeConfig = themeConfigBuilder.a();
		final GalleryImageLoader imageLoader = new GalleryImageLoader();
		cn.finalteam.galleryfinal.c_2.a(new cn.finalteam.galleryfinal.a_2.a_3(this, imageLoader, themeConfig).a(AppConfig2.debug)
						.a(new cn.finalteam.galleryfinal.b_2.a_2().a())
						.a(new GalleryPauseOnScrollListener(false, true))
						.b(true)
						.a()
		);

		// AppState.signedIn is set only when a user is stored; AppState.phone takes that user's phone.
		// getUserStorage is called a second time to read it.
		final UserRepository userRepository = new UserRepository2();
		if (userRepository.getUserStorage(this) == null) {
			AppState.signedIn = false;
		} else {
			AppState.signedIn = true;
			AppState.phone = userRepository.getUserStorage(this).getPhone();
		}

		final String TWITTER_KEY = "YOUR_TWITTER_CONSUMER_KEY";
		final String TWITTER_SECRET = "YOUR_TWITTER_CONSUMER_SECRET";
		// The key and secret are wrapped in a TwitterAuthConfig, which the next line hands on
		// inside another wrapper object.
		final TwitterAuthConfig authConfig = new TwitterAuthConfig(TWITTER_KEY, TWITTER_SECRET);
		c.a.a.a.c_2.a(this, new com.twitter.sdk.android.a_2(authConfig));

		//AppFly
		AppsFlyerLib.getInstance().setImeiData(DeviceUtil.getDeviceId(this));
		// Runs after setImeiData, so the device id is already set on the shared AppsFlyer instance
		// when tracking starts.
		AppsFlyerLib.getInstance().startTracking(this, "YOUR_APPSFLYER_DEV_KEY");
	}
}

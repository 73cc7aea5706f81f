/*
 * Robolectric tests of how the welcome screen chooses between a downloaded welcome picture and the
 * default asset, and of when it moves on to the main screen. Each test first stores the current
 * app version in the app_status preferences so that the launch counts as a repeat run. The helper
 * runs the whole chain. The main screen schedules the download service, and the test starts that
 * service by hand and waits for the repository to hold pictures. It then builds a fresh welcome
 * screen and advances the main looper's clock to read the shown bitmap and to see the main screen
 * started.
 */
package com.app.milier.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.app.milier.aladdin.R;
import com.app.milier.bean.WelcomePicInfo;
import com.app.milier.common.ServerTest;
import com.app.milier.config.AppConfig2;
import com.app.milier.repository.WelcomePicRepository;
import com.app.milier.service.DownloadService;
import com.jalmerix.server.Home;

import java.io.IOException;
import java.time.Duration;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest extends ServerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The home tab starts DownloadService a minute after it is built; the service stores the
     * stand-in's welcome picture. Then the app starts again (not a first run) and its welcome
     * screen shows, after the fixed page, the picture it picks; returns that picture's pixel.
     */
    private int downloadThenStartAgain(List<WelcomePicInfo> stored) {
        MainActivity main = screen(MainActivity.class);
        // Advancing the looper by a minute fires the home tab's delayed start of the download
        // service.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        Intent download;
        // Other services may have been started first, so started intents are drained until the
        // download action appears.
        do {
            download = shadowOf(app).getNextStartedService();
        } while (!"com.zhexin.jalmerix.downloadservice".equals(download.getAction()));
        // Robolectric only records started services, so the service is created and given its start
        // command here to perform the download.
        Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1);
        awaitTicking(() -> !new WelcomePicRepository().loadWelcomePics(app).isEmpty());
        stored.addAll(new WelcomePicRepository().loadWelcomePics(app));
        main.finish();

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // After the first 2000 ms the fixed page has passed and the chosen picture is in the image
        // view; the second 2000 ms lets the screen start the main screen and finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        Bitmap shown = ((BitmapDrawable) ((ImageView) welcome.findViewById(R.id.img_welcome_view)).getDrawable()).getBitmap();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
        return shown.getPixel(0, 0);
    }

    @Test
    public void showsTheDownloadedWelcomePictureWhileItIsValidThenTheMainScreen() {
        app.getSharedPreferences("app_status", 0).edit().putString("version", AppConfig2.getVersion()).commit();
        List<WelcomePicInfo> stored = new java.util.ArrayList<>();
        int shown = downloadThenStartAgain(stored);
        // Only the top-left pixel is compared, against the first stored picture's file.
        assertEquals(BitmapFactory.decodeFile(stored.get(0).getPath()).getPixel(0, 0), shown);
    }

    @Test
    public void showsTheDefaultPictureWhileTheStoredOneIsNotValidYet() throws IOException {
        app.getSharedPreferences("app_status", 0).edit().putString("version", AppConfig2.getVersion()).commit();
        // A valid time two days ahead makes the downloaded picture not yet valid, so the default
        // asset must show.
        server.area(Home.class).welcomeScreens.get(0).validTime = new Date(System.currentTimeMillis() + 2 * 24 * 3600_000L);
        int shown = downloadThenStartAgain(new java.util.ArrayList<WelcomePicInfo>());
        assertEquals(BitmapFactory.decodeStream(app.getAssets().open("welcome_default.jpg")).getPixel(0, 0), shown);
    }

    @Test
    public void leavingBeforeTheDelaysEndOpensNoMainScreen() {
        app.getSharedPreferences("app_status", 0).edit().putString("version", AppConfig2.getVersion()).commit();
        // The screen is destroyed right after setup, then the looper idles 4000 ms, both 2000 ms
        // delays together, to check that no main screen is started once it is gone.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().pause().stop().destroy().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }
}

/*
 * Drives a timed splash sequence. When the view becomes active it shows a fixed asset page, after
 * 2 seconds shows a welcome picture, and after 2 more seconds opens MainActivity and finishes the
 * view. The steps are chained through handler messages, and "view_not_active" removes them all, so
 * nothing advances while the screen is hidden. The welcome picture is the stored one whose day
 * range covers the moment the sequence started, or a default asset when none does or its file is
 * gone. Before leaving, expired stored pictures are deleted and the newest creation time is saved.
 */
package com.app.milier.presenter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import com.app.milier.bean.WelcomePicInfo;
import com.app.milier.common.EventBus;
import com.app.milier.view.WelcomeView;
import com.app.milier.repository.WelcomePicRepository;
import com.app.milier.ui.activity.MainActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class WelcomePresenter {
    private WelcomeView view;
    private Bitmap welcomeBitmap;
    /**
     * Set in onViewActive. findActivePicPath compares picture day ranges against this moment
     * rather than against the time the picture is shown.
     */
    private long startTime;

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the presenter, so
     * the messages are handled on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 0 opens the main screen, 1 shows the welcome picture
            if (msg.what == 0) {
                goToMain();
            } else if (msg.what == 1) {
                showWelcome();
            }
        }
    };


    public WelcomePresenter(final WelcomeView view) {
        this.view = view;
        view.register("view_active", new EventBus.EventListener() {
            @Override
            public void onEvent(String type, Map<String, Object> arg) {
                onViewActive();
            }
        });
        // Leaving the screen drops the pending steps; view_active starts them again on return.
        view.register("view_not_active", new EventBus.EventListener() {
            @Override
            public void onEvent(String type, Map<String, Object> arg) {
                handler.removeCallbacksAndMessages(null);
            }
        });
    }

    /**
     * Turns an epoch-millisecond string into local midnight of that day, or the following midnight
     * when plusOneDay is set. A time of 15:30 gives 00:00 that day, or 00:00 the next day. A
     * non-numeric string makes parseLong throw NumberFormatException.
     */
    private long getTimeMillis(String strTime, boolean plusOneDay) {
        long longTime = Long.parseLong(strTime);
        Date date = new Date(longTime);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String dateString = formatter.format(date);
        try {
            date = formatter.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (plusOneDay) {
            // 60 * 60 * 24 * 1000 is 86,400,000 ms, one day, which still fits in an int.
            return date.getTime() + 60 * 60 * 24 * 1000;
        } else {
            return date.getTime();
        }

    }

    /**
     * Decodes the named asset into welcomeBitmap and shows it only when a bitmap is present.
     */
    private void loadAssetImage(String imageName) {
        AssetManager assetManager = view.getContext().getAssets();
        InputStream is = null;
        try {
            is = assetManager.open(imageName);
            welcomeBitmap = BitmapFactory.decodeStream(is);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (welcomeBitmap != null) {
            view.showWelcomeImage(welcomeBitmap);
        }
    }

    private void showWelcome() {
        SharedPreferences prefs =
                view.getContext().getSharedPreferences("app_status", Context.MODE_PRIVATE);
        String picName = findActivePicPath();
        // no active picture
        if (picName == null) {
            loadAssetImage("welcome_default.jpg");
            // picture file missing, reset the update time
        } else {
            File file = new File(picName);
            if (!file.exists()) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.remove("welcome_img_update_time");
                editor.commit();
                loadAssetImage("welcome_default.jpg");
            } else {
                loadLocalImage(picName);
            }
        }
        // Every branch schedules message 0, so the main screen opens 2 seconds after the picture,
        // whichever picture was shown.
        handler.sendEmptyMessageDelayed(0, 2000);
    }
    private void loadLocalImage(String path) {
        // The previous bitmap, such as the fixed page, is recycled before the file is decoded.
        recycleBitmap();
        welcomeBitmap = BitmapFactory.decodeFile(path);
        view.showWelcomeImage(welcomeBitmap);
    }

    /**
     * Deletes each stored picture whose raw expire time has passed and records the largest create
     * time as "welcome_img_update_time". An empty list leaves the preference untouched.
     */
    private void cleanExpiredPics() {
        WelcomePicRepository welcomePicRepository = new WelcomePicRepository();
        long latestRegisterTime = 0;
        List<WelcomePicInfo> welcomePicList =
                welcomePicRepository.loadWelcomePics(view.getContext());
        for (int i = 0; i < welcomePicList.size(); i++) {
            String createTimeStr = welcomePicList.get(i).getCreateTime();
            long createTime = Long.parseLong(createTimeStr);
            String expireTimeStr = welcomePicList.get(i).getExpireTime();
            long expireTime = Long.parseLong(expireTimeStr);
            if (expireTime < System.currentTimeMillis()) {
                welcomePicRepository.deletePic(view.getContext(), welcomePicList.get(i));
            }
            if (createTime > latestRegisterTime) {
                latestRegisterTime = createTime;
            }
        }
        if (latestRegisterTime != 0) {
            SharedPreferences.Editor editor =
                    view.getContext().getSharedPreferences("app_status",
                            Context.MODE_PRIVATE).edit();
            editor.putLong("welcome_img_update_time", latestRegisterTime);
            editor.commit();
        }
    }

    /**
     * Picks the picture whose valid day has started and whose expire day has not ended at
     * startTime. Among several matches the latest valid day wins, and because of >= an equal later
     * entry replaces an earlier one. Returns null for an empty list or no match.
     */
    private String findActivePicPath() {
        long latestRegisterTime = 0;
        String path = null;
        WelcomePicRepository welcomePicRepository = new WelcomePicRepository();
        List<WelcomePicInfo> welcomePicList =
                welcomePicRepository.loadWelcomePics(view.getContext());
        long createTime = 0;
        long expireTime = 0;

        for (int i = 0; i < welcomePicList.size(); i++) {
            createTime = getTimeMillis(welcomePicList.get(i).getValidTime(), false);
            expireTime = getTimeMillis(welcomePicList.get(i).getExpireTime(), true);
            if (createTime >= latestRegisterTime && createTime <= startTime && expireTime > startTime) {
                latestRegisterTime = createTime;
                path = welcomePicList.get(i).getPath();
            }
        }
        return path;
    }

    /**
     * Deletes expired pictures and frees the bitmap before starting MainActivity, then calls
     * prepareExit before finish.
     */
    private void goToMain() {
        cleanExpiredPics();
        recycleBitmap();
        Intent intent = new Intent(view.getContext(), MainActivity.class);
        view.getContext().startActivity(intent);
        view.prepareExit();
        view.finish();
    }

    private void recycleBitmap() {
        if (welcomeBitmap != null && !welcomeBitmap.isRecycled()) {
            welcomeBitmap.recycle();
            welcomeBitmap = null;
        }
    }

    public void onViewActive() {
        startTime = System.currentTimeMillis();
        // The fixed page first, then message 1 shows the welcome picture and goes on to the main screen.
        loadAssetImage("welcome_fixed_page.jpg");
        handler.sendEmptyMessageDelayed(1, 2000);
    }
}

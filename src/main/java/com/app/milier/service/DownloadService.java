/*
 * Runs as a started service that refreshes the stored welcome-screen images. onStartCommand
 * requests the screens changed since the timestamp saved under welcome_img_update_time in the
 * app_status preferences; a non-empty result goes to WelcomeImageTask, while an empty or failed
 * result stops the service. For each screen the task builds a WelcomePicInfo, resolves its image
 * URL and downloads the file; on success it saves the record and prunes expired ones. Pruning also
 * writes the newest creation time back to the same preference, so the next request starts from
 * there.
 */
package com.app.milier.service;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.IBinder;

import com.app.milier.bean.WelcomePicInfo;
import com.app.milier.common.ResultSubscriber;
import com.app.milier.common.Task;
import com.app.milier.repository.StatisRepository;
import com.app.milier.repository.WelcomePicRepository;
import com.app.milier.utils.FileUtil;
import com.app.milier.utils.ImageLoadUtil;
import com.app.milier.utils.ToastUtil;
import com.jalmerix.api.bean.WelcomeScreenInfoBean;

import java.util.List;

public class DownloadService extends Service {

    /**
     * Holds the latest welcome-screen request so a new start can cancel it.
     */
    private Task<List<WelcomeScreenInfoBean>> pendingRequest;

    private class WelcomeImageTask extends AsyncTask<List<WelcomeScreenInfoBean>, WelcomePicInfo, Boolean> {

        @Override
        protected Boolean doInBackground(
                List<WelcomeScreenInfoBean>... params) {
            List<WelcomeScreenInfoBean> infos = params[0];
            for (int i = 0; i < infos.size(); i++) {
                final WelcomePicInfo info = new WelcomePicInfo();
                // Times are stored as decimal millisecond strings; removeExpiredPics parses them
                // back with Long.parseLong.
                info.setCreateTime("" + infos.get(i).createTime.getTime());
                info.setImageUri(infos.get(i).imageUri);
                info.setExpireTime("" + infos.get(i).expireTime.getTime());
                info.setValidTime("" + infos.get(i).validTime.getTime());
                final int position = i;
                // Entries without an image URI are skipped and never saved.
                if (info.getImageUri() != null) {
                    ImageLoadUtil.fetchImageUrl(info.getImageUri(), new ImageLoadUtil.ImageUrlCallback() {

                        @Override
                        public void onUrlReady(final String imageUrl) {
                            // The file name is the current millis followed by the list position;
                            // for example, millis 5000 and position 3 give 50003.
                            FileUtil.downloadFile(getBaseContext(), imageUrl, System.currentTimeMillis()+""+position, new ResultSubscriber<String>() {
                                @Override
                                public void onSuccess(String s) {
                                    // The record is saved only after a successful download, so its
                                    // path points at the downloaded file.
                                    info.setPath(s);
                                    savePic(info);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    ToastUtil.showFetchFailed(getBaseContext(), e);
                                }
                            });
                        }
                    });

                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            finishService(result);
        }

        @Override
        protected void onProgressUpdate(WelcomePicInfo... values) {
            savePic(values);
        }

        protected void finishService(Boolean result) {
            super.onPostExecute(result);
            // Stops the service once the background loop has returned.
            stopSelf();
        }

        protected void savePic(WelcomePicInfo... values) {
            WelcomePicRepository welcomePicRepository = new WelcomePicRepository();
            // values[0] is the only element read.
            welcomePicRepository.savePic(getApplicationContext(), values[0]);
            removeExpiredPics();
        }
    }

    private void fetchWelcomeScreens() {
        // Cancelling first keeps a single request open when the service is started again.
        if (null != pendingRequest) {
            pendingRequest.cancel();
        }
        StatisRepository statisRepository = new StatisRepository();
        // A missing preference yields 0, which is passed on the first run.
        pendingRequest = statisRepository.fetchWelcomeScreens(getSharedPreferences("app_status", MODE_PRIVATE).getLong("welcome_img_update_time", 0));
        pendingRequest.subscribe(new ResultSubscriber<List<WelcomeScreenInfoBean>>() {
            @Override
            public void onSuccess(List<WelcomeScreenInfoBean> welcomeScreens) {
                onWelcomeLoaded(welcomeScreens);
            }

            @Override
            public void onError(Throwable ex) {
                ToastUtil.showFetchFailed(getBaseContext(), ex);
                // Passing null sends the failure path to stopSelf in onWelcomeLoaded.
                onWelcomeLoaded(null);
            }
        });
    }

    private void onWelcomeLoaded(List<WelcomeScreenInfoBean> welcomeScreens) {
        if (welcomeScreens != null && welcomeScreens.size() > 0) {
            new WelcomeImageTask().execute(welcomeScreens);
        } else {
            stopSelf();
        }
    }

    private void removeExpiredPics() {
        WelcomePicRepository welcomePicRepository = new WelcomePicRepository();
        List<WelcomePicInfo> welcomePicInfoList = welcomePicRepository.loadWelcomePics(this);
        long lastUpdateTime = 0;
        for (int i = 0; i < welcomePicInfoList.size(); i++) {
            long updateTime = Long.parseLong(welcomePicInfoList.get(i).getCreateTime());
            // A record is deleted when its expire time is earlier than now; its create time still
            // counts toward lastUpdateTime.
            if (Long.parseLong(welcomePicInfoList.get(i).getExpireTime()) < System.currentTimeMillis())
                welcomePicRepository.deletePic(this, welcomePicInfoList.get(i));
            // Example: create times of 100, 250 and 180 leave lastUpdateTime at 250.
            if (updateTime > lastUpdateTime) {
                lastUpdateTime = updateTime;
            }
        }

        // With no records, or only zero create times, the stored timestamp is left unchanged.
        if (lastUpdateTime != 0) {
            SharedPreferences sharedPreferences = getSharedPreferences("app_status",
                    MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putLong("welcome_img_update_time", lastUpdateTime);
            editor.commit();
        }
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        fetchWelcomeScreens();
        // Each start triggers a new fetch, which cancels any fetch still pending.
        return super.onStartCommand(intent, flags, startId);
    }


}

/*
 * Runs the app's start so the activation statistic is queued in the local UploadInfo table. It
 * then starts UploadDataService by hand and watches the queue drain to the test server. The tests
 * cover a normal send, a record added while the upload runs, and a server failure. On failure the
 * row is kept, the failure is counted, and the row is retried after two minutes of main-looper
 * time. The queue is read fresh from the database on each poll, so the checks see only what the
 * service committed.
 */
package com.app.milier.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.app.milier.bean.DaoMaster;
import com.app.milier.bean.UploadInfo;
import com.app.milier.common.DatabaseHelper;
import com.app.milier.common.ServerTest;
import com.app.milier.config.AppConfig2;
import com.app.milier.repository.StatisRepository;
import com.jalmerix.api.bean.StatisType;
import com.app.milier.ui.activity.MainActivity;
import com.jalmerix.server.Home;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UploadDataServiceTest extends ServerTest {
    private Home home;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void areas() {
        home = server.area(Home.class);
    }

    /**
     * Opens its own helper on the app database, lists every queued row, then closes the helper so
     * no connection stays open between polls.
     */
    private List<UploadInfo> queue() {
        DatabaseHelper helper = new DatabaseHelper(app, null);
        List<UploadInfo> rows = new DaoMaster(helper.getReadableDatabase()).newSession().getUploadInfoDao().queryBuilder().list();
        helper.close();
        return rows;
    }

    /**
     * The app's start: the home tab's presenter queues the activation record (with the channel that
     * DeviceInfoReporter stored) and UploadDataServiceUtil starts the service, which runs here.
     */
    private void startTheAppAndTheService() {
        screen(MainActivity.class);
        assertEquals(1, queue().size());
        // Robolectric records the start request instead of running it; building the service from
        // that intent and calling startCommand runs what the app asked for.
        Robolectric.buildService(UploadDataService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
    }

    @Test
    public void sendsTheQueuedStatisticsAndEmptiesTheQueue() {
        startTheAppAndTheService();
        awaitTicking(() -> queue().isEmpty());
        assertEquals(1, home.statistics.size());
        assertEquals("A", home.statistics.get(0).get("statisType"));
        assertEquals("{\"channelId\":\"" + AppConfig2.getChannelId() + "\"}", home.statistics.get(0).get("payload"));
    }

    @Test
    public void aRecordQueuedWhileTheUploadRunsStaysForTheNext() {
        startTheAppAndTheService();
        new StatisRepository().recordStatis(app, "{}", StatisType.regist);
        // The wait ends once either row is gone; only the activation record had been sent, so the
        // regist row remains.
        awaitTicking(() -> queue().size() < 2);
        assertEquals(1, home.statistics.size());
        assertEquals(StatisType.regist.getType(), queue().get(0).getType());
    }

    @Test
    public void keepsTheStatisticsOnAServerErrorAndSendsThemOnTheRetryTwoMinutesLater() {
        home.statisticsDown = true;
        startTheAppAndTheService();
        awaitTicking(() -> queue().get(0).getFailedTimes() == 1);
        assertEquals(1, queue().size());
        assertTrue(home.statistics.isEmpty());

        home.statisticsDown = false;
        // Advances the main looper's clock by two minutes so the delayed retry runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        awaitTicking(() -> queue().isEmpty());
        assertEquals(1, home.statistics.size());
        // loseTime carries the one earlier failed attempt, parsed from JSON as 1.0.
        assertEquals(1.0, home.statistics.get(0).get("loseTime"));
    }
}

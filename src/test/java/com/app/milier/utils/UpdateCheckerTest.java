/*
 * Covers the update check from two entry points: the settings screen's manual check, and a code
 * 9999 reply that brings up the version-too-old prompt. Both paths end in CheckUpdateActivity,
 * which updateScreen waits for and starts. The manual path then starts a download and compares the
 * downloaded file's MD5 with the release's. Releases are published in the test server's Home area
 * before each check, so what a check finds depends on that order.
 */
package com.app.milier.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.app.milier.aladdin.R;
import com.app.milier.common.ServerTest;
import com.app.milier.config.ApiConfig;
import com.app.milier.ui.activity.CheckUpdateActivity;
import com.app.milier.ui.activity.FeedbackMessageActivity;
import com.app.milier.ui.activity.MainActivity;
import com.app.milier.ui.activity.SettingActivity;
import com.jalmerix.server.Home;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckerTest extends ServerTest {

    /** Waits for the screen to start CheckUpdateActivity, and starts it. */
    private static CheckUpdateActivity updateScreen(android.app.Activity from) {
        // A one-slot array lets the lambda store the intent it polls, since a lambda can only
        // capture effectively final locals.
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(CheckUpdateActivity.class.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(CheckUpdateActivity.class, started[0]).setup().get();
    }

    @Test
    public void manualCheckFindsANewerVersionAndStartsTheDownload() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Release 1 is expected to match the installed build, so the first check must report that
        // there is no update.
        server.area(Home.class).release(1, "1.0", "The installed one", new byte[] {1});
        settings.findViewById(R.id.view_check_update).performClick();
        await(() -> settings.getString(R.string.no_update).equals(ShadowToast.getTextOfLatestToast()));

        // "apk build 204" is 13 bytes, which is the 13B size the update screen is expected to
        // show.
        byte[] apk = "apk build 204".getBytes(); // its MD5 begins with two zeros
        String md5 = server.area(Home.class).release(2, "1.1", "Faster draws", apk).md5Value;
        settings.findViewById(R.id.view_check_update).performClick();
        CheckUpdateActivity update = updateScreen(settings);
        String text = ((TextView) update.findViewById(R.id.umeng_update_content)).getText().toString();
        // The screen's text is passed as the failure message, so a mismatch shows what the screen
        // actually said.
        assertTrue(text, text.contains("1.1") && text.contains("Faster draws") && text.contains("13B"));

        Button ok = update.findViewById(R.id.umeng_update_id_ok);
        ok.performClick();
        DownloadManager downloads = (DownloadManager) update.getSystemService(Context.DOWNLOAD_SERVICE);
        // Exactly one download request is expected, for version 1.1's apk path under the base URL.
        assertEquals(1, shadowOf(downloads).getRequestCount());
        DownloadManager.Request request = shadowOf(downloads).getRequest(0);
        assertEquals(ApiConfig.getBaseUrl() + "apk/1.1", shadowOf(request).getUri().toString());
        // Once the download starts, the OK button's text changes to the download prefix.
        assertEquals(update.getString(R.string.umeng_common_download_notification_prefix), ok.getText().toString());

        // The downloaded file's MD5 keeps its leading zeros, as the release's does.
        File file = File.createTempFile("Jalmerix-1.1", ".apk");
        Files.write(file.toPath(), apk);
        // The expected value has all 32 hex digits; a conversion that drops leading zeros would
        // give 30 and fail.
        assertEquals("0041e84d3f347c3bd227e1a0aea04735", md5);
        assertEquals(md5, ApkDownloader.computeMd5(file));
    }

    @Test
    public void replyWithCode9999ShowsTheVersionTooOldPrompt() throws Exception {
        // Every reply now carries code 9999, so the feedback screen's first request brings up the
        // prompt.
        server.requireUpdate(true);
        FeedbackMessageActivity screen = Robolectric.buildActivity(FeedbackMessageActivity.class).setup().get();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(screen.getString(R.string.low_version), shadowOf(prompt).getMessage().toString());

        // Update: the check finds the release that the server now asks for.
        server.area(Home.class).release(2, "1.1", "Required fixes", new byte[] {2});
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        updateScreen(screen);

        // Exit: back to the main screen, which closes the screens above it.
        FeedbackMessageActivity again = Robolectric.buildActivity(FeedbackMessageActivity.class).setup().get();
        // Waiting for a dialog other than the first prompt makes sure the second screen's own
        // prompt is the one clicked.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != prompt);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent exit = shadowOf(again).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), exit.getComponent().getClassName());
        // Masking checks that CLEAR_TOP is set, whatever other flags the intent carries.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, exit.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }
}

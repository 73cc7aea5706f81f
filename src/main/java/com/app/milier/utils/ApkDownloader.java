/*
 * Downloads an APK through the system DownloadManager, checks its MD5 once the download finishes,
 * and hands a matching file to the package installer. start records the expected MD5, registers
 * the completion receiver and enqueues the request. The receiver ignores broadcasts for other
 * downloads, unregisters itself, then reads the download's status and local path. The listener,
 * when set, sees state 1 on enqueue, then 2 and 4 for a verified file, or 3 for a failed download
 * or an MD5 mismatch. downloadId stays 0 until enqueue returns, so start must run before any
 * completion broadcast can match.
 */
package com.app.milier.utils;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import com.app.milier.aladdin.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public class ApkDownloader
{
    /**
     * Id returned by enqueue in start; the receiver compares each broadcast against it, so
     * completions of unrelated downloads are ignored.
     */
    private long downloadId = 0;
    DownloadManager downloadManager;
    private String apkUrl;
    private Context context;
    /**
     * Set by start; if it is null, equalsIgnoreCase returns false and the downloaded file is
     * treated as invalid.
     */
    private String expectedMd5;
    private DownloadListener listener;

    public ApkDownloader(Context context, String apkUrl, DownloadListener listener)
    {
        this.context = context;
        this.apkUrl = apkUrl;
        this.listener = listener;
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    /**
     * Registered in start for ACTION_DOWNLOAD_COMPLETE and unregistered on the first broadcast
     * whose id matches, so one start handles exactly one completion.
     */
    BroadcastReceiver downloadCompleteReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
            if (ApkDownloader.this.downloadId == downloadId)
            {
                // after download complete, unregister broadcast receiver
                context.unregisterReceiver(downloadCompleteReceiver);

                DownloadManager.Query q = new DownloadManager.Query();
                q.setFilterById(ApkDownloader.this.downloadId);
                // Queries by the stored id; if moveToFirst finds no row, the record is gone and no
                // listener state is reported.
                Cursor c = downloadManager.query(q);
                if (c.moveToFirst())
                {
                    int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    if (DownloadManager.STATUS_SUCCESSFUL == status)
                    {
                        // download complete successfully
                        String downloadFileLocalPath = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
                        // Hashes the file on disk rather than trusting the download status alone;
                        // a null hash from a read failure falls into the invalid branch.
                        String downloadFileMd5 = computeMd5(new File(downloadFileLocalPath));
                        if (downloadFileMd5 != null && downloadFileMd5.equalsIgnoreCase(expectedMd5))
                        {
                            if (listener != null)
                            {
                                // download succeeded
                                listener.onStateChanged(2);
                            }
                            // The listener sees 2 here and then 4 from installApk, in that order,
                            // before the installer starts.
                            installApk(Uri.parse("file://" + downloadFileLocalPath));
                        }
                        else
                        {
                            // downloaded file is invalid
                            if (listener != null)
                            {
                                // download failed
                                listener.onStateChanged(3);
                            }
                            ToastUtil.showToast(context,
                                context.getString(R.string.umeng_common_download_failed),
                                Toast.LENGTH_LONG);
                        }
                    }
                    else
                    {
                        // download complete but failed
                        if (listener != null)
                        {
                            listener.onStateChanged(3);
                        }
                    }
                }
            }
        }
    };

    /**
     * compute MD5 of the given file
     *
     * @return the MD5 as hex string, or null on error
     */
    public static String computeMd5(File file)
    {
        FileInputStream in = null;
        try
        {
            in = new FileInputStream(file);
            // Maps the whole file read-only so the digest consumes it in a single update; a
            // missing file makes the FileInputStream constructor throw, and null is returned.
            MappedByteBuffer byteBuffer = in.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length());
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(byteBuffer);
            // Signum 1 keeps the value non-negative even when the first digest byte has its high
            // bit set; %032x then left-pads with zeros, so a digest starting with byte 0x0a still
            // yields 32 lowercase hex digits, not 31.
            BigInteger bigInt = new BigInteger(1, md.digest());
            return String.format("%032x", bigInt);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
        finally
        {
            if (null != in)
            {
                try
                {
                    in.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

    private void installApk(Uri uri)
    {
        if (listener != null)
        {
            // installing
            listener.onStateChanged(4);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri,
            "application/vnd.android.package-archive");
        // Needed when context is not an Activity, because starting an activity from another kind
        // of context requires a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void start(String version, String md5Value)
    {
        expectedMd5 = md5Value;
        // The receiver is registered before enqueue, so it already exists when the completion
        // broadcast is sent.
        context.registerReceiver(downloadCompleteReceiver, new IntentFilter(
            DownloadManager.ACTION_DOWNLOAD_COMPLETE));

        // start download
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(apkUrl));
        // Android 10 and later take only a standard public directory, so the folder goes under Download.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
            "Jalmerix/Jalmerix-" + version + ".apk");
        // Keeps the notification visible while downloading and after completion.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        downloadId = downloadManager.enqueue(request);
        if (listener != null)
        {
            // downloading
            listener.onStateChanged(1);
        }
    }

    /**
     * States passed: 1 downloading, 2 verified, 3 failed or invalid, 4 installing.
     */
    public interface DownloadListener
    {
        public void onStateChanged(int newState);
    }
}

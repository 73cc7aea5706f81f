/*
 * Writes bytes into the app's private files directory and downloads URLs into that directory
 * through the shared OkHttp client.
 */
package com.app.milier.utils;

import android.content.Context;

import com.app.milier.common.ResultSubscriber;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil
{
    public static String saveBytes(Context context, byte[] bytes, String filePath) throws IOException
    {
        File dir = context.getFilesDir();
        // filePath is relative to getFilesDir; an existing file is overwritten, and missing parent
        // folders make FileOutputStream throw.
        File file = new File(dir, filePath);
        FileOutputStream output = new FileOutputStream(file);
        output.write(bytes);
        output.flush();
        output.close();
        return file.getAbsolutePath();
    }

    public static void downloadFile(final Context context, final String url,
                                    final String fileName,
                                    final ResultSubscriber<String> subscriber)
    {
        okhttp3.Request request = new okhttp3.Request.Builder().url(url).build();
        // Callbacks run on an OkHttp worker thread, not the main thread; only onSuccess or onError
        // is called here, never onFinish.
        com.app.milier.network.CookieUtils.getHttpClient().newCall(request).enqueue(new okhttp3.Callback()
        {
            @Override
            public void onFailure(okhttp3.Request request, IOException e)
            {
                subscriber.onError(e);
            }

            @Override
            public void onResponse(okhttp3.Response response)
            {
                try
                {
                    // Reads the whole body into memory and saves it under fileName; the saved
                    // absolute path is the success value.
                    String path = FileUtil.saveBytes(context, response.body().bytes(), fileName);
                    subscriber.onSuccess(path);
                }
                catch (IOException e)
                {
                   subscriber.onError(e);
                }
            }
        });
    }

    public static boolean fileExists(String path)
    {
        // A null path counts as missing instead of throwing.
        if (path == null)
        {
            return false;
        }
        File file = new File(path);
        return file.exists();
    }
}

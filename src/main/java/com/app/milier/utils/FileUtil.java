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
        d.z request = new d.z.a_2().a(url).a();
        com.app.milier.network.CookieUtils.getHttpClient().a(request).a(new d.f_2()
        {
            @Override
            public void onFailure(d.z request, IOException e)
            {
                subscriber.onError(e);
            }

            @Override
            public void onResponse(d.ab response)
            {
                try
                {
                    String path = FileUtil.saveBytes(context, response.h().bytes(), fileName);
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
        if (path == null)
        {
            return false;
        }
        File file = new File(path);
        return file.exists();
    }
}

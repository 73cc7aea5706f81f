/*
 * Works out the app's distribution channel and caches it both in memory and in the default
 * SharedPreferences. getChannel returns the in-memory value first, then the stored value if it was
 * saved under the current version code, and finally scans the installed APK for a META-INF entry
 * named after the key. A channel found in the APK is saved together with the version code, so an
 * app update forces one new scan.
 */
package com.app.milier.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 *
 * 获取包头信息类
 *
 */
public class ChannelUtil
{
    /**
     * Empty means not yet known; getChannel leaves it empty when nothing is found, so later calls
     * try again.
     */
    private static String channel = "";

    private static String readPrefChannel(Context context)
    {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        int version = getVersionCode(context);
        // A missing version code, a missing stored version and a version mismatch all count as
        // having no cached channel.
        if (version == -1)
        {
            return "";
        }
        int prefVersion = pref.getInt("sdchannel_version", -1);
        //第一次运行
        if (prefVersion == -1)
        {
            return "";
        }
        //版本变化
        if (version != prefVersion)
        {
            return "";
        }
        return pref.getString("sdchannel", "");
    }

    public static String getChannel(Context context, String defualtChannel)
    {
        boolean hasCachedChannel = false;
        if (!TextUtils.isEmpty(channel))
        {
            return channel;
        }

        //优先从缓存中读取
        channel = readPrefChannel(context);
        if (!TextUtils.isEmpty(channel))
        {
            return channel;
        }

        //缓存中没有，再从包头读取
        channel = readMetaInfValue(context, "sdchannel");
        if (!TextUtils.isEmpty(channel))
        {
            hasCachedChannel = true;
            saveChannel(context, channel);
        }

        // The default is returned but not stored, so channel stays empty and the next call repeats
        // the lookup.
        return hasCachedChannel ? channel : defualtChannel;
    }

    private static int getVersionCode(Context context)
    {
        // Stays -1 when the package lookup fails.
        int version = -1;

        PackageInfo packageInfo = null;
        try
        {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = packageInfo.versionCode;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }

        return version;
    }

    private static String readMetaInfValue(Context context, String key)
    {
        String resultData = "";
        // Path of the installed APK file, which is opened below as a zip archive.
        String sourceDir = context.getApplicationInfo().sourceDir;
        String prefix = "META-INF/" + key;
        ZipFile zipfile = null;
        try
        {
            zipfile = new ZipFile(sourceDir);
            Enumeration<?> entries = zipfile.entries();
            while (entries.hasMoreElements())
            {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                String entryName = entry.getName();
                // The first entry whose name starts with the prefix wins; for key sdchannel,
                // "META-INF/sdchannel_abc" matches.
                if (entryName.startsWith(prefix))
                {
                    resultData = entryName;
                    break;
                }

            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (zipfile != null)
            {
                try
                {
                    zipfile.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }

        }

        // The text after the first underscore is the channel: "META-INF/sdchannel_abc_1" gives
        // "abc_1", while a name with no underscore, or no match at all, gives "".
        String[] res = resultData.split("_");
        if (res != null && res.length >= 2)
        {
            resultData = resultData.substring(res[0].length() + 1);
        }
        else
        {
            resultData = "";
        }

        return resultData;
    }

    private static void saveChannel(Context context, String channel)
    {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("sdchannel", channel);
        // The version code is stored alongside so that readPrefChannel rejects the value after an
        // upgrade; commit writes synchronously.
        editor.putInt("sdchannel_version", getVersionCode(context));
        editor.commit();
    }
}

/*
 * Collects device and app details into a DeviceInfo and passes it to DeviceInfoRepository's
 * saveDeviceInfo in a single call.
 */
package com.app.milier.utils;

import android.content.Context;
import android.os.Build;

import com.app.milier.bean.DeviceInfo;
import com.app.milier.config.AppConfig2;
import com.app.milier.repository.DeviceInfoRepository;
import com.app.milier.repository.DeviceInfoSource;

public class DeviceInfoReporter {

    private static String screenPrefix = "S:";
    private static String macPrefix = "M:";
    private static String cidPrefix = "C:";
    public static void report(Context context) {


        DeviceInfoSource deviceInfoSource = new DeviceInfoRepository();
        DeviceInfo info = new DeviceInfo();
        // SDK_INT is stored as a decimal string, such as "29".
        info.setAndroidVersion("" + Build.VERSION.SDK_INT);
        info.setAppVersion(getAppVersionName(context));
        info.setDeviceName(Build.MODEL);
        info.setIccId(DeviceUtil.getSimSerialNumber(context));
        info.setIMEI(DeviceUtil.getDeviceId(context));
        info.setIMSI(SimInfoUtil.getImsi(context));
        // Packs screen size, MAC address and country into one string using the prefixes above, for
        // example "S:1080*1920,M:<mac>,C:<country>".
        info.setOthers(screenPrefix + DensityUtils.getScreenWidth(context) + "*" + DensityUtils.getScreenHeight(context) + "," + macPrefix + DeviceUtil.getMacAddress(context) + "," + cidPrefix + DeviceUtil.getCountry(context));
        info.setChannelId(AppConfig2.getChannelId());
        deviceInfoSource.saveDeviceInfo(context, info);

    }

    private static String getAppVersionName(Context context) {
        // Stays null if the package lookup throws, and that null is then stored as the app
        // version.
        String versionName = null;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }
}

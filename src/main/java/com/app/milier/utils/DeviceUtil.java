/*
 * Reads device details through system services: the configuration locale's country, SIM serial
 * number, device id and Wi-Fi MAC address. The three identifier getters catch any exception, for
 * example a SecurityException when a needed permission is missing, and then return the value held
 * at that point, starting from the empty string.
 */
package com.app.milier.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import java.util.Locale;

public class DeviceUtil {

    public static String getCountry(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        // Uppercase two-letter country code, or the empty string when the locale has none.
        return locale.getCountry();
    }

    public static String getSimSerialNumber(Context ctx) {
        String sim = "";
        try {
            TelephonyManager mTm = null;
            mTm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            sim = mTm.getSimSerialNumber();
        } catch (Exception e) {
        }
        return sim;
    }

    public static String getDeviceId(Context context) {
        String deviceId = "";
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            deviceId = tm.getDeviceId();
        } catch (Exception e) {
        }
        return deviceId;
    }

    public static String getMacAddress(Context context) {
        // wifi mac地址
        WifiInfo info = null;
        String mac = "";
        try {
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            info = wifi.getConnectionInfo();
            // No connection info returns the empty string before the MAC is read.
            if (info == null) {
                return mac;
            }

            mac = info.getMacAddress();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mac;
    }
}

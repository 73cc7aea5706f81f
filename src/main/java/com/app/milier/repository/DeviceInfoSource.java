/*
 * Declares how a DeviceInfo record is loaded, saved and rendered as JSON, each through a Context.
 */
package com.app.milier.repository;

import android.content.Context;

import com.app.milier.bean.DeviceInfo;

public interface DeviceInfoSource {
    DeviceInfo loadDeviceInfo(Context context);

    void saveDeviceInfo(Context context, DeviceInfo info);

    String getDeviceInfoJson(Context context);
}

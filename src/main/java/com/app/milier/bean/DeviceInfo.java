/*
 * Mutable row holder for the DEVICE_INFO table, read and written by DeviceInfoDao through the
 * all-arguments constructor and the setters. Every field is a nullable reference, so any column
 * may be absent.
 */
package com.app.milier.bean;

/**
 * Entity mapped to table "DEVICE_INFO".
 */
public class DeviceInfo {

    /**
     * Null until the row is inserted; DeviceInfoDao then writes the SQLite row id back here, and
     * that value becomes the identity key.
     */
    private Long id;
    private String IMEI;
    private String appVersion;
    private String androidVersion;
    private String deviceName;
    private String others;
    private String channelId;
    private String IMSI;
    private String iccId;

    public DeviceInfo() {
    }

    /**
     * The argument order equals the column order 0 to 8 used by DeviceInfoDao.readEntity; since
     * eight of the parameters are Strings, reordering them here compiles and silently swaps
     * columns on load.
     */
    public DeviceInfo(Long id, String IMEI, String appVersion, String androidVersion, String deviceName, String others, String channelId, String IMSI, String iccId) {
        this.id = id;
        this.IMEI = IMEI;
        this.appVersion = appVersion;
        this.androidVersion = androidVersion;
        this.deviceName = deviceName;
        this.others = others;
        this.channelId = channelId;
        this.IMSI = IMSI;
        this.iccId = iccId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getIMEI() {
        return IMEI;
    }

    public void setIMEI(String IMEI) {
        this.IMEI = IMEI;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getAndroidVersion() {
        return androidVersion;
    }

    public void setAndroidVersion(String androidVersion) {
        this.androidVersion = androidVersion;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getOthers() {
        return others;
    }

    public void setOthers(String others) {
        this.others = others;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getIMSI() {
        return IMSI;
    }

    public void setIMSI(String IMSI) {
        this.IMSI = IMSI;
    }

    public String getIccId() {
        return iccId;
    }

    public void setIccId(String iccId) {
        this.iccId = iccId;
    }

}

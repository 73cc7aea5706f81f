/*
 * Device identification sent to the server: identifiers, app and OS versions, device name and
 * channel id.
 */
package com.jalmerix.api.bean;

/**
 * 设备信息传给服务端
 */
public class DeviceInfoBean {
    //IMEI
    public String IMEI;
    //App版本
    public String appVersion;
    //Android版本
    public String androidVersion;
    //设备名称
    public String deviceName;
    //其他特征描述
    public String others;
    //渠道ID （ch1,AppStore,ch2）
    public String channelId;
    public String IMSI;
    public String iccId;
}

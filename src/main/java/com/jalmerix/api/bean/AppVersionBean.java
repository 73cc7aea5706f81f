/*
 * App release record: version name and code, update notes, file checksum, size and download
 * location, plus forceVersion.
 */
package com.jalmerix.api.bean;

/**
 * APP Version
 */
public class AppVersionBean {
    public Integer id;
    public String versionName;
    public String updateDescription;
    public String md5Value;
    public String objectKey;
    public long fileSize;
    public String downloadUrl;
    public Integer versionCode;
    public Integer forceVersion;
}

/*
 * Version name, numeric id and URL.
 */
package com.jalmerix.api.bean;

/**
 * 版本
 */
public class VersionBean {
    public String versionName;
    public Integer versionId;
    public String URL;
}

/*
 * SMS send outcome with code, message and detail.
 */
package com.jalmerix.api.bean;

public class SmsResultBean {
    public int code;
    public String msg;
    public String detail;
}

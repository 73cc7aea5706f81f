package com.jalmerix.api.bean;

/**
 * App内部使用数据反馈
 */
public class ResultBean {
    //Code
    public int code;
    //Msg（错误时显示）
    public String msg;
}

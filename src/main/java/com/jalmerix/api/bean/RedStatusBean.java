package com.jalmerix.api.bean;

/**
 * 分页参数
 */
public class RedStatusBean extends PagerBean {
    //状态：有问题或没有
    public Boolean isValid;
}

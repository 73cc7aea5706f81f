/*
 * Recipient address record that also carries ResultBean's code and msg, so one object can hold
 * both the address and the call outcome.
 */
package com.jalmerix.api.bean;

import java.io.Serializable;

/**
 * 地址信息
 */
public class AddressIndoBean extends ResultBean implements Serializable {
    public String id;
    public Integer userId;
    public String consignee;
    //详细地址
    public String addressDetail;
    public String province;
    public String city;
    //邮编
    public String postcode;
    public String phone;
    //是否默认 1-是 0-否
    public String defaultFlag;
}

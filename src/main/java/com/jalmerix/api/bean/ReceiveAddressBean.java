/*
 * Delivery address with province and city names, plus ResultBean's code and msg for the call
 * outcome.
 */
package com.jalmerix.api.bean;

import java.io.Serializable;

public class ReceiveAddressBean extends ResultBean implements Serializable {
    //地址ID
    public String id;
    //用户ID
    public Integer userId;
    //收货人
    public String consignee;
    //地址详情
    public String addressDetail;
    //手机
    public String phone;
    //城市
    public String cityName;
    //省
    public String provinceName;
    //邮编
    public String postcode;
}

package com.jalmerix.api.bean;

import java.util.List;

/**
 * 获取手机充值信息结果
 */
public class PhoneNumChargeInfoBean {
    //号码类型
    public String numType;
    //号码类型对应的价位list
    public List<PhoneChargePriceBean> chargePriceList;
}

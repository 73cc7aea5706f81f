/*
 * One price option for a phone number type: code, type value and fee.
 */
package com.jalmerix.api.bean;

/**
 * 号码类型对应的价位list
 */
public class PhoneChargePriceBean{
    public String code;
    public String typeValue;
    public Double fee;
}

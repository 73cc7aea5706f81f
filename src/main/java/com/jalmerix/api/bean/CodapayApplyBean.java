/*
 * Apply-step data for a payment: bill number, key value and timestamp.
 */
package com.jalmerix.api.bean;

public class CodapayApplyBean {
    public String billNo;
    public String keyValue;
    public Long timestamp;
}

/*
 * Apply-step data for a payment: the bill number and a timestamp.
 */
package com.jalmerix.api.bean;

public class BluepayApplyBean {
    public Long timestamp;
    public String billNo;
}

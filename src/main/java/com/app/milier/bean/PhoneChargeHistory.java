/*
 * Mutable row holder for PHONE_CHARGE_HISTORY, filled and read by PhoneChargeHistoryDao; all three
 * fields are nullable.
 */
package com.app.milier.bean;

/**
 * Entity mapped to table "PHONE_CHARGE_HISTORY".
 */
public class PhoneChargeHistory {

    /**
     * Null until inserted; PhoneChargeHistoryDao then sets it to the SQLite row id.
     */
    private Long id;
    private String phoneNum;
    /**
     * Kept as a raw Long in an INTEGER column; nothing here fixes its unit.
     */
    private Long lastUseTime;

    public PhoneChargeHistory() {
    }

    public PhoneChargeHistory(Long id, String phoneNum, Long lastUseTime) {
        this.id = id;
        this.phoneNum = phoneNum;
        this.lastUseTime = lastUseTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public Long getLastUseTime() {
        return lastUseTime;
    }

    public void setLastUseTime(Long lastUseTime) {
        this.lastUseTime = lastUseTime;
    }

}

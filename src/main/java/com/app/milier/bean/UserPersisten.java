/*
 * A plain mutable record of one user row. UserPersistenDao fills it from a cursor through the full
 * constructor or the setters, and reads it back through the getters when it binds insert and
 * update statements. Every field is a boxed type, so null stands for an SQL NULL column rather
 * than a default of zero or false. No method checks or converts a value.
 */
package com.app.milier.bean;

/**
 * Entity mapped to table "USER_PERSISTEN".
 */
public class UserPersisten {

    /**
     * Primary key, stored in column _id; it stays null on a new instance until an insert writes
     * the assigned row id back through setId.
     */
    private Long id;
    private Integer userId;
    private String nickcname;
    private String phone;
    /**
     * Kept in SQLite as an INTEGER, 1 for true and 0 for false; isWechatBinded is stored the same
     * way.
     */
    private Boolean isVip;
    private String avatarId;
    /**
     * Held as a double, so amounts such as 0.1 are binary approximations once stored in the REAL
     * column.
     */
    private Double miCoin;
    private Integer point;
    private Boolean isWechatBinded;
    private String thirdType;
    private String sex;
    private String inviteCode;

    public UserPersisten() {
    }

    /**
     * Arguments run in table column order, which the DAO's readEntity relies on when it passes
     * cursor values 0 to 11 in turn.
     */
    public UserPersisten(Long id, Integer userId, String nickcname, String phone, Boolean isVip, String avatarId, Double miCoin, Integer point, Boolean isWechatBinded, String thirdType, String sex, String inviteCode) {
        this.id = id;
        this.userId = userId;
        this.nickcname = nickcname;
        this.phone = phone;
        this.isVip = isVip;
        this.avatarId = avatarId;
        this.miCoin = miCoin;
        this.point = point;
        this.isWechatBinded = isWechatBinded;
        this.thirdType = thirdType;
        this.sex = sex;
        this.inviteCode = inviteCode;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getNickcname() {
        return nickcname;
    }

    public void setNickcname(String nickcname) {
        this.nickcname = nickcname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public Boolean getIsVip() {
        return isVip;
    }

    public void setIsVip(Boolean isVip) {
        this.isVip = isVip;
    }

    public String getAvatarId() {
        return avatarId;
    }

    public void setAvatarId(String avatarId) {
        this.avatarId = avatarId;
    }

    public Double getMiCoin() {
        return miCoin;
    }

    public void setMiCoin(Double miCoin) {
        this.miCoin = miCoin;
    }

    public Integer getPoint() {
        return point;
    }

    public void setPoint(Integer point) {
        this.point = point;
    }

    public Boolean getIsWechatBinded() {
        return isWechatBinded;
    }

    public void setIsWechatBinded(Boolean isWechatBinded) {
        this.isWechatBinded = isWechatBinded;
    }

    public String getThirdType() {
        return thirdType;
    }

    public void setThirdType(String thirdType) {
        this.thirdType = thirdType;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

}

/*
 * Mutable row holder for SHOPPING_CAR, keyed by the String productPeriodId rather than a generated
 * number, and read and written by ShoppingCarDao. leftTime and selectState are primitives, so they
 * always hold a value, 0 and false by default, while productNum may be null.
 */
package com.app.milier.bean;

/**
 * Entity mapped to table "SHOPPING_CAR".
 */
public class ShoppingCar {

    /**
     * The primary key; it must be set before insert, because ShoppingCarDao binds it without a
     * null check and the column is NOT NULL.
     */
    private String productPeriodId;
    private String title;
    private String productCoverPicUri;
    private Integer productNum;
    private int leftTime;
    private boolean selectState;

    public ShoppingCar() {
    }

    /**
     * Parameter order equals the column order 0 to 5 that ShoppingCarDao.readEntity relies on.
     */
    public ShoppingCar(String productPeriodId, String title, String productCoverPicUri, Integer productNum, int leftTime, boolean selectState) {
        this.productPeriodId = productPeriodId;
        this.title = title;
        this.productCoverPicUri = productCoverPicUri;
        this.productNum = productNum;
        this.leftTime = leftTime;
        this.selectState = selectState;
    }

    public String getProductPeriodId() {
        return productPeriodId;
    }

    public void setProductPeriodId(String productPeriodId) {
        this.productPeriodId = productPeriodId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getProductCoverPicUri() {
        return productCoverPicUri;
    }

    public void setProductCoverPicUri(String productCoverPicUri) {
        this.productCoverPicUri = productCoverPicUri;
    }

    public Integer getProductNum() {
        return productNum;
    }

    public void setProductNum(Integer productNum) {
        this.productNum = productNum;
    }

    public int getLeftTime() {
        return leftTime;
    }

    public void setLeftTime(int leftTime) {
        this.leftTime = leftTime;
    }

    /**
     * Named getSelectState rather than isSelectState; ShoppingCarDao calls it by this name.
     */
    public boolean getSelectState() {
        return selectState;
    }

    public void setSelectState(boolean selectState) {
        this.selectState = selectState;
    }

}

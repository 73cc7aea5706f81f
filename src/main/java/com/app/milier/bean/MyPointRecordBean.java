/*
 * Plain public-field holder; the points amount is kept as text in ponitValue, so any arithmetic on
 * it needs parsing first.
 */
package com.app.milier.bean;

import java.util.Date;

/**
 * One line of the point record: when, what for, and the points gained or spent.
 */
public class MyPointRecordBean {
    public Date mDate;
    public String pointContent;
    public String ponitValue;
}

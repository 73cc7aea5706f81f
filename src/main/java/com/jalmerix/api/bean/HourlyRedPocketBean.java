/*
 * Red pocket claim record with its period label and the time it was taken.
 */
package com.jalmerix.api.bean;

import java.util.Date;

public class HourlyRedPocketBean {
    public String period;
    public Date takeTime;
}

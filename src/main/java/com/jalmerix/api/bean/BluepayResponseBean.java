/*
 * Payment callback with checksum, product, operator, price and transaction id, plus the bill and
 * its BillType.
 */
package com.jalmerix.api.bean;

import java.io.Serializable;

public class BluepayResponseBean extends ResultBean implements Serializable {
    public String checksum;
    public int productId;
    public Double totalPrice;
    public int operatorId;
    public String tId;
    public String billNo;
    public BillType type;
}

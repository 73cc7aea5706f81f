/*
 * Payment callback with checksum, price, transaction id, bill number and BillType, plus ResultBean
 * status.
 */
package com.jalmerix.api.bean;

import java.io.Serializable;

public class CodapayResponseBean extends ResultBean implements Serializable {
    public String checksum;
    public Double totalPrice;
    public Long txnId;
    public String billNo;
    public BillType type;
}

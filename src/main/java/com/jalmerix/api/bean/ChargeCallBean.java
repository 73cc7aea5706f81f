/*
 * Phone number and code pair submitted for a phone charge call.
 */
package com.jalmerix.api.bean;

import java.io.Serializable;

public class ChargeCallBean  implements Serializable {
    public String phone;
    public String code;


}
